/*
 * Turns each click into message 1002, sent with zero delay to the tour activity's handler, which
 * does the actual work.
 */
package com.telvara.bumped.activities;

import android.view.View;

class AppTourNextListener implements View.OnClickListener {
    final AppTourActivity activity;

    AppTourNextListener(AppTourActivity appTourActivity) {
        activity = appTourActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handler.sendEmptyMessageDelayed(1002, 0);
    }
}
