/*
 * Keeps the chat send button in step with the input. While any text is present it is enabled with
 * the active send icon; when the field is empty it is disabled with the plain icon.
 */
package com.telvara.bumped.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvara.bumped.R;

class MessageChatInputWatcher implements TextWatcher {
    final MessageChatActivity activity;

    MessageChatInputWatcher(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        //Do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character counts, so input of only spaces enables sending. The send callback trims
        // the text before deciding whether to post it.
        if ((s.length() > 0)) {
            if ((!activity.commentButton.isEnabled())) {
                activity.commentButton.setEnabled(true);
            }
            activity.commentButton.setImageResource(R.drawable.ic_action_send_now_enabled);
        } else {
            if ((activity.commentButton.isEnabled())) {
                activity.commentButton.setEnabled(false);
            }
            activity.commentButton.setImageResource(R.drawable.ic_action_send_now);
        }
    }
}
