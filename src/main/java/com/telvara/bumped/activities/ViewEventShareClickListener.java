package com.telvara.bumped.activities;

import android.view.View;

class ViewEventShareClickListener implements View.OnClickListener {

    final ViewEventActivity activity;

    ViewEventShareClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the same popup menu as the options button, anchored at the clicked view.
     */
    @Override
    public void onClick(View v) {
        activity.showPopupMenu(activity.event, v);
    }
}
