/*
 * Work posted for the comments screen. It changes the visibility and icon of two views owned by
 * ShowCommentsActivity, so it has to run on the UI thread.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.R;

/**
 * Shows the emoji panel and swaps the toggle to the keyboard icon.
 */
class CommentShowEmojiRunnable implements Runnable {

    final ShowCommentsActivity activity;

    CommentShowEmojiRunnable(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emojiconsHolder.setVisibility(View.VISIBLE);
        activity.emojiButton.setImageResource(R.drawable.ic_keyboard_black);
    }

}
