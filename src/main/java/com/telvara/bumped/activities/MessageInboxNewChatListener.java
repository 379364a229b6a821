/*
 * Click handler for the inbox toolbar's new-message icon, set up in onCreate. It holds the inbox
 * activity and nothing else.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MessageInboxNewChatListener implements View.OnClickListener {

    final MessageInboxActivity activity;

    MessageInboxNewChatListener(MessageInboxActivity mia) {
        activity = mia;
    }

    @Override
    public void onClick(View view) {
        // Opens the user search that starts a new chat.
        activity.openNewChat();
    }
}
