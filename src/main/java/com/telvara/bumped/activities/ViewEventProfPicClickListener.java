/*
 * Click listener that passes the activity's current event and the tapped view to
 * ViewEventActivity.openProfile, the same call the creator listener makes.
 */
package com.telvara.bumped.activities;

import android.view.View;

class ViewEventProfPicClickListener implements View.OnClickListener {

    final ViewEventActivity activity;

    ViewEventProfPicClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the creator's profile like the name does, from the clicked view.
     */
    @Override
    public void onClick(View v) {
        activity.openProfile(activity.event, v);
    }
}
