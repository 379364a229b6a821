/*
 * Click handler that holds the home activity. It runs no checks of its own, so any offline
 * handling falls to openNotifications.
 */
package com.telvara.bumped.activities;

import android.view.View;

class HomeNotificationsClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeNotificationsClickListener(BHomeActivity activity) {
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
