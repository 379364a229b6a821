/*
 * Click handler for the sign-up screen that forwards each tap to
 * BSignUpActivity.loginWithFacebook, using the activity given at construction.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SignUpFacebookClickListener implements View.OnClickListener {
    final BSignUpActivity activity;

    SignUpFacebookClickListener(BSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the Facebook sign-up flow.
     */
    @Override
    public void onClick(View v) {
        activity.loginWithFacebook();
    }
}
