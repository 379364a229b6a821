package com.telvara.bumped.activities;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeRefreshClickListener(BHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the tap to openNotifications on the home activity.
     */
    @Override
    public void onClick(View view) {
        activity.openNotifications();
    }
}
