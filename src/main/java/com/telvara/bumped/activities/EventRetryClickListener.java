package com.telvara.bumped.activities;

import android.view.View;

class EventRetryClickListener implements View.OnClickListener {
    final ViewEventActivity activity;

    EventRetryClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * All retry logic lives in the activity; this only forwards the tap.
     */
    @Override
    public void onClick(View view) {
        activity.exitEvent();
    }
}
