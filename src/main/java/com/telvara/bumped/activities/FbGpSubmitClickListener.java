/*
 * Submits the social sign-up when the button is clicked and the form validates, hiding the
 * keyboard first. An invalid form is not submitted.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class FbGpSubmitClickListener implements View.OnClickListener {
    final FbGpSignUpHelperActivity activity;

    FbGpSubmitClickListener(FbGpSignUpHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInputs()) {
            UiUtils.hideKeyboard(activity.nameEditText);
            activity.submitFbSignUp();
        }
    }
}
