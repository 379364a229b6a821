/*
 * Advances the multi-step profile editor. When validateStep returns false, it either submits the
 * profile on the last step or moves to the next step.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class MyProfEditContinueClickListener implements View.OnClickListener{
        final MyProfEditActivity activity;
    MyProfEditContinueClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            if(!activity.validateStep()) {
                // Last step test: with stepCount 3, a currentStep of 2 submits, while 0 and 1 call
                // nextStep.
                if(activity.currentStep+1 == activity.stepCount){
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
