/*
 * Runnable for the chat screen that opens its emoji panel. It touches two views owned by
 * MessageChatActivity, so it has to run on the UI thread.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.R;

class MessageChatShowEmojiTask implements Runnable {
    final MessageChatActivity activity;

    MessageChatShowEmojiTask(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows the emoji panel. The keyboard icon on the button is the way back to typing.
        this.activity.emojiHolder.setVisibility(View.VISIBLE);
        this.activity.showEmojiButton.setImageResource(R.drawable.ic_keyboard_black);
    }
}
