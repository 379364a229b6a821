/*
 * Click listener that passes the activity's current event and the tapped view to
 * ViewEventActivity.openProfile; the event is read at click time.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * Listener for clicks on the event creator's name.
 */
class ViewEventCreatorClickListener implements View.OnClickListener {

    final ViewEventActivity activity;

    ViewEventCreatorClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is the origin of the profile transition.
     */
    @Override
    public void onClick(View v) {
        activity.openProfile(activity.event, v);
    }
}
