/*
 * Click handler for the sign-up screen that forwards each tap to BSignUpActivity.openLogin and
 * ignores which view was clicked.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SignUpLoginClickListener implements View.OnClickListener {
    final BSignUpActivity activity;

    SignUpLoginClickListener(BSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches from sign-up to the login screen.
     */
    @Override
    public void onClick(View v) {
        activity.openLogin();
    }
}
