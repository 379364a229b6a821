package com.telvara.bumped.activities;

import android.view.View;

class ShareEventClickListener implements View.OnClickListener {
    final ViewEventActivity activity;

    ShareEventClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Shares the event's short link, with the event name before it.
     */
    @Override
    public void onClick(View v) {
        activity.showShareSheet(activity.event.getShortUrl(), activity.event.getEventName() + " ");
    }
}
