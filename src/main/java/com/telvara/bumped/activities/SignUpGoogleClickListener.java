/*
 * Click handler for the sign-up screen that forwards each tap to
 * BSignUpActivity.startGoogleSignIn; the clicked view is not used.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SignUpGoogleClickListener implements View.OnClickListener {
    final BSignUpActivity activity;

    SignUpGoogleClickListener(BSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the Google sign-in flow.
     */
    @Override
    public void onClick(View v) {
        activity.startGoogleSignIn();
    }
}
