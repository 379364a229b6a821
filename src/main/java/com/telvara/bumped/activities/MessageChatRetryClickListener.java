/*
 * Retries the first chat load when the no-connection panel is tapped, but only while a network is
 * connected. Otherwise the tap does nothing and the panel stays.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class MessageChatRetryClickListener implements View.OnClickListener {
    final MessageChatActivity activity;

    MessageChatRetryClickListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (UiUtils.isNetworkConnected(activity)) {
            activity.noConnLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadChatMessages(true);
        }
    }
}
