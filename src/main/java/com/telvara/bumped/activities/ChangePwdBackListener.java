/*
 * Click listener that leaves the change-password screen through the activity's own back-press
 * handling, so any override there applies.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * Goes back on click
 */
class ChangePwdBackListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    ChangePwdBackListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
