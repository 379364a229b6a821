/*
 * Sends the navigation click to onBackPressed, so it behaves like the system back key on the event
 * screen.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * Listener for back nav clicks.
 */
class ViewEventBackListener implements View.OnClickListener {

    final ViewEventActivity activity;

    ViewEventBackListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
