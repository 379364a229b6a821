/*
 * Opens the other participant's profile from the chat screen, passing the clicked view along to
 * openUserProfile().
 */
package com.telvara.bumped.activities;

import android.view.View;

class MessageChatProfileClickListener implements View.OnClickListener {
    final MessageChatActivity activity;

    MessageChatProfileClickListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUserProfile(activity.otherUserId, view);
    }
}
