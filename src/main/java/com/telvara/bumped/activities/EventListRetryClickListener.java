/*
 * Retry tap on the events list's no-connection view. When the device reports a connection, it
 * swaps that view for the loading view and reloads; taps while offline do nothing.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class EventListRetryClickListener implements View.OnClickListener {
    final ViewEventsActivity activity;

    EventListRetryClickListener(ViewEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (UiUtils.isNetworkConnected(activity)) {
            activity.noConnectionLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadEvents(false, false, true);
        }
    }
}
