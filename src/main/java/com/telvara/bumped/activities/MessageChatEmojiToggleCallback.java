/*
 * When the callback finishes, switches the chat input between the emoji panel and the keyboard,
 * choosing by whether the emoji holder is visible at that moment.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.callback.DoneCallback;
import com.telvara.bumped.util.UiUtils;

class MessageChatEmojiToggleCallback implements DoneCallback {
    final MessageChatActivity activity;

    MessageChatEmojiToggleCallback(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        if (activity.emojiHolder.getVisibility() == View.VISIBLE) {
            // The panel was showing, so the button gets the emoticon icon, the keyboard comes back
            // and emojiShown is cleared. The else branch does not set emojiShown itself.
            activity.showEmojiButton.setImageResource(R.drawable.ic_insert_emoticon_black);
            activity.showKeyboard();
            activity.emojiShown = false;
        } else {
            activity.showEmojiButton.setImageResource(R.drawable.ic_keyboard_black);
            activity.commentEditText.requestFocus();
            UiUtils.hideKeyboard(activity.commentEditText);
            activity.showEmojiPanel();
        }
    }
}
