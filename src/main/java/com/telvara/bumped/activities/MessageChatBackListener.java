/*
 * Makes a click on the chat screen's back control act like the system back button.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MessageChatBackListener implements View.OnClickListener {
    final MessageChatActivity activity;

    MessageChatBackListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
