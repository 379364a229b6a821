package com.telvara.bumped.activities;

import android.view.View;

class RetryShowClickListener implements View.OnClickListener {

    final ViewEventActivity activity;

    RetryShowClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the error layout and loads the event again with the full loading screen.
     */
    @Override
    public void onClick(View view) {
        activity.noConnLayout.setVisibility(View.GONE);
        activity.loadEvent(false);
    }
}
