/*
 * Back button handler for the multi-step event form: while an upload runs it does nothing;
 * otherwise step 0 leaves the screen and any later step goes back one step.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * Back button
 */
class CreateEventClickListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventClickListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isUploading) {
            if (activity.currentStep == 0) {
                activity.onBackPressed();
            } else {
                activity.previousStep();
            }
        }
    }
}
