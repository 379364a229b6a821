package com.telvara.bumped.activities;

import android.view.View;

class ShareEventClickListener implements View.OnClickListener {
    final ViewEventActivity activity;

    ShareEventClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * The event name is passed for both shareEvent arguments.
     */
    @Override
    public void onClick(View v) {
        activity.shareEvent(activity.event.getEventName(), activity.event.getEventName());
    }
}
