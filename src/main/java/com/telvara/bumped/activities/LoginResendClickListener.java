/*
 * Resend action on the verification-failed Snackbar: it reaches the login activity through the
 * response listener and calls requestPasswordReset.
 */
package com.telvara.bumped.activities;

import android.view.View;

class LoginResendClickListener implements View.OnClickListener {
    final LoginResponseListener listener;

    LoginResendClickListener(LoginResponseListener loginResponseListener) {
        listener = loginResponseListener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.requestPasswordReset();
    }
}
