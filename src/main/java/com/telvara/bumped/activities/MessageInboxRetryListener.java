/*
 * Retry tap handler. With a network connection it hides the no-connection view, shows the loading
 * view and requests messages again. Without one the tap does nothing.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class MessageInboxRetryListener implements View.OnClickListener {

    final MessageInboxActivity activity;

    MessageInboxRetryListener(MessageInboxActivity mia) {
        activity = mia;
    }

    @Override
    public void onClick(View view) {
        if (UiUtils.isNetworkConnected(activity)) {
            activity.noConnLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadMessages(false);
        }
    }
}
