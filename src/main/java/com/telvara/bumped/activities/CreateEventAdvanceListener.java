/*
 * Moves the wizard forward one step when validateStep() returns false, and stays put on the last
 * step. For example, with stepCount 3 and currentStep 2, 2 + 1 equals 3, so nothing happens.
 */
package com.telvara.bumped.activities;

import android.view.View;

class CreateEventAdvanceListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventAdvanceListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.validateStep()) {
            if (this.activity.currentStep + 1 != this.activity.stepCount) {
                this.activity.nextStep();
            }
        }
    }
}
