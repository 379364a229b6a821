package com.telvara.bumped.activities;

import android.view.View;

class SignUpSecondaryClickListener implements View.OnClickListener {
    final BSignUpActivity activity;

    SignUpSecondaryClickListener(BSignUpActivity activity) {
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
