/*
 * Click handler for the profile screen's retry control that leaves all the work to MyProfActivity,
 * which owns the error layout, the button and the profile loading.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfRetryListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfRetryListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        // Hides the error view and restores the button before reloading the profile with false.
        activity.errorLayout.setVisibility(View.GONE);
        activity.fab.setVisibility(View.VISIBLE);
        activity.loadUserProfile(false);
    }
}
