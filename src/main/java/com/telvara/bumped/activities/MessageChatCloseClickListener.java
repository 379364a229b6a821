package com.telvara.bumped.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class MessageChatCloseClickListener implements View.OnClickListener {
    final MessageChatActivity activity;

    MessageChatCloseClickListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard and marks the thread read before finishing, returning RESULT_OK with
        // an empty intent.
        UiUtils.hideKeyboard(activity.commentEditText);
        activity.markAsRead();
        Intent data = new Intent();

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        // Must follow finish() to replace the default exit animation.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
