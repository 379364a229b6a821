/*
 * Back handler for the multi-step edit screen. It is ignored while uploading, leaves the screen at
 * step 0 and otherwise moves back one step.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditBackListener implements View.OnClickListener {

    final MyProfEditActivity activity;

    MyProfEditBackListener(MyProfEditActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        if (!activity.uploading) {
            if (activity.currentStep == 0) {
                activity.onBackPressed();
            } else {
                activity.previousStep();
            }
        }
    }
}
