/*
 * Click handler that holds the view-event activity and calls its exitEvent each time the exit view
 * is tapped.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EventExitClickListener implements View.OnClickListener {
    final ViewEventActivity activity;

    EventExitClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * The exit logic lives in the activity; this only forwards the tap.
     */
    @Override
    public void onClick(View view) {
        activity.exitEvent();
    }
}
