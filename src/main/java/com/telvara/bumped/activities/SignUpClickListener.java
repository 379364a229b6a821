package com.telvara.bumped.activities;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {
    final BSignUpActivity activity;

    SignUpClickListener(BSignUpActivity activity) {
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
