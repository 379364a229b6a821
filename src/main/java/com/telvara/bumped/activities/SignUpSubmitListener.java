/*
 * Sign-up button handler: when the activity's input validation passes, it hides the keyboard from
 * the name field, shows the loader and submits; when validation fails, it does nothing further
 * here.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class SignUpSubmitListener implements View.OnClickListener {
    final BSignUpActivity activity;

    SignUpSubmitListener(BSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateSignUpInput()) {
            UiUtils.hideKeyboard(activity.nameInput);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.submitSignUp();
        }
    }
}
