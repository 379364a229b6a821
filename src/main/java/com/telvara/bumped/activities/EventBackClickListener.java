/*
 * Click handler that gives the events list's back control the activity's normal back-button
 * behaviour.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EventBackClickListener implements View.OnClickListener {
    final ViewEventsActivity activity;

    EventBackClickListener(ViewEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
