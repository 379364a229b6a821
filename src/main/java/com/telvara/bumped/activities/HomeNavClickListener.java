/*
 * Click handler on the home screen that asks the home activity to run its loadNavProfile step.
 */
package com.telvara.bumped.activities;

import android.view.View;

class HomeNavClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeNavClickListener(BHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadNavProfile();
    }
}
