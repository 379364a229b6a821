/*
 * Click handler that submits the login form. If validateLoginInput passes, it hides the keyboard,
 * shows the loader over a hidden form, clears the stored login fields and calls attemptLogin;
 * invalid input does nothing here.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class LoginResetClickListener implements View.OnClickListener {
    final BLoginActivity activity;

    LoginResetClickListener(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateLoginInput()) {
            UiUtils.hideKeyboard(activity.emailInput);
            activity.loadingIndicator.setVisibility(View.VISIBLE);
            activity.formLayout.setVisibility(View.INVISIBLE);
            activity.prefsEditor.putString("logged_in_user_id", null);
            activity.prefsEditor.putString("logged_in_user_name", null);
            activity.prefsEditor.putString("logged_in_user_email", null);
            activity.prefsEditor.putBoolean("logged_in_user_validated", false);
            activity.prefsEditor.putString("logged_in_user_sec_token", "");
            // Committed before attemptLogin, so none of the previous user's login remains once the
            // new attempt starts.
            activity.prefsEditor.commit();
            activity.attemptLogin();
        }
    }
}
