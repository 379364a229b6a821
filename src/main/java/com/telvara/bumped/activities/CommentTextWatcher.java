/*
 * Keeps the send button in step with the comment field: any text enables it with the enabled icon,
 * and an empty field disables it with the plain icon.
 */
package com.telvara.bumped.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvara.bumped.R;

class CommentTextWatcher implements TextWatcher {

    final ShowCommentsActivity activity;

    CommentTextWatcher(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Enable and disable send button based on text entered
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the text after the change, so deleting the last character (length 0) disables the
        // button.
        if (s.length() > 0) {
            // setEnabled runs only when the state differs, while the icon is set on every change.
            if (!activity.sendButton.isEnabled())
                activity.sendButton.setEnabled(true);
            activity.sendButton.setImageResource(R.drawable.ic_action_send_now_enabled);
        } else {
            if (activity.sendButton.isEnabled())
                activity.sendButton.setEnabled(false);
            activity.sendButton.setImageResource(R.drawable.ic_action_send_now);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
