/*
 * Retry handler for the notifications screen's no-connection view.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class NotificationRetryClickListener implements View.OnClickListener {
        final NotificationActivity activity;
    NotificationRetryClickListener(NotificationActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                // Without a network connection the tap is ignored and the no-connection view
                // stays; otherwise loading is shown and fetchNotifications(false) runs.
                if(UiUtils.isNetworkConnected(activity)){
                    activity.noConnLayout.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                    activity.fetchNotifications(false);
                }
            }
        };
