/*
 * Clickable text span that leaves login for sign-up: it finishes the login activity, starts
 * BSignUpActivity and applies a fade transition.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telvara.bumped.R;

class LoginSignUpClickableSpan extends ClickableSpan {
    final BLoginActivity activity;

    LoginSignUpClickableSpan(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void onClick(View view) {
        // finish comes first, so back from sign-up does not return to this login screen.
        activity.finish();
        Intent intent = new Intent(activity, BSignUpActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
