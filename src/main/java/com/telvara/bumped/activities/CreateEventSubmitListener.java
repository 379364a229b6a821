/*
 * Moves the wizard forward, and on the last step submits the event through postEventIfConnected.
 * Both paths run only when validateStep() returns false. With stepCount 3 and currentStep 2 it
 * posts; at step 0 or 1 it advances.
 */
package com.telvara.bumped.activities;

import android.view.View;

class CreateEventSubmitListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventSubmitListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.validateStep()) {
            if (this.activity.currentStep + 1 == this.activity.stepCount) {
                this.activity.postEventIfConnected();
            } else {
                this.activity.nextStep();
            }
        }
    }
}
