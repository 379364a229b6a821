package com.telvara.bumped.activities;

import android.view.View;

/**
 * Listener for popup button clicks for the event.
 */
class ViewEventOptionsClickListener implements View.OnClickListener {

    final ViewEventActivity activity;

    ViewEventOptionsClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is passed as the popup's anchor.
     */
    @Override
    public void onClick(View v) {
        activity.showPopupMenu(activity.event, v);
    }
}
