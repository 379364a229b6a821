/*
 * Next-button handler with the same logic as MyProfEditContinueClickListener. When validateStep
 * returns false, the last step hides the keyboard and submits, and any earlier step advances.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class MyProfEditNextClickListener implements View.OnClickListener {

        final MyProfEditActivity activity;
    MyProfEditNextClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                if (!activity.validateStep()) {
                    // With stepCount 4, only a currentStep of 3 submits; steps 0 to 2 call
                    // nextStep.
                    if (activity.currentStep + 1 == activity.stepCount) {
                        // Finish
                        UiUtils.hideKeyboard(activity.dobEdit) ;
                        activity.submitProfile();

                    } else {
                        // Go to next step
                        activity.nextStep();
                    }
                }
            }
        };
