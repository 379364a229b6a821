/*
 * Toggles between the emoji panel and the soft keyboard, choosing by the panel's visibility: a
 * visible panel switches back to the keyboard and clears isEmojiconsShown; otherwise the field
 * takes focus, the keyboard hides and openEmojicons is called, with the icon swapped to match.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.callback.DoneCallback;
import com.telvara.bumped.util.UiUtils;

class EmojiToggleListener implements DoneCallback {

    final ShowCommentsActivity activity;

    EmojiToggleListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        if (activity.emojiconsHolder.getVisibility() == View.VISIBLE) {
            activity.emojiButton.setImageResource(R.drawable.ic_insert_emoticon_black);
            activity.showKeyboard();
            activity.isEmojiconsShown = false;
        } else {
            activity.emojiButton.setImageResource(R.drawable.ic_keyboard_black);
            activity.commentEditText.requestFocus();
            UiUtils.hideKeyboard((View) activity.commentEditText);
            activity.openEmojicons();
        }
    }

}
