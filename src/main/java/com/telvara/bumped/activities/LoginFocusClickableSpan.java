/*
 * Clickable text span that moves focus off the forgot-password text to the password field and
 * clears the window's decor-view focus, then calls openForgotPassword on the login activity.
 */
package com.telvara.bumped.activities;

import android.text.style.ClickableSpan;
import android.view.View;

class LoginFocusClickableSpan extends ClickableSpan {
    final BLoginActivity activity;

    LoginFocusClickableSpan(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.forgotPasswordText.clearFocus();
        activity.passwordInput.requestFocus();
        activity.getWindow().getDecorView().clearFocus();
        activity.openForgotPassword();
    }
}
