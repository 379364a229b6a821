/*
 * Lets the keyboard's Go or Enter submit the login form. When validateLoginInput passes, it hides
 * the keyboard, swaps the form for the loading indicator, clears the stored login and calls
 * attemptLogin, the same steps as LoginResetClickListener.
 */
package com.telvara.bumped.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telvara.bumped.util.UiUtils;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final BLoginActivity activity;

    LoginEditorActionListener(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        boolean handled = false;
        // Only Go and the Enter key's null action are consumed, even when validation fails; other
        // ids return false so the default editor behavior runs.
        if (id == EditorInfo.IME_ACTION_GO || id == EditorInfo.IME_NULL) {
            if (activity.validateLoginInput()) {
                UiUtils.hideKeyboard(activity.emailInput);
                activity.loadingIndicator.setVisibility(View.VISIBLE);
                activity.formLayout.setVisibility(View.INVISIBLE);
                // The previous user's fields are cleared and committed before attemptLogin, so the
                // old login is gone before LoginResponseListener writes a new one. The security
                // token becomes an empty string rather than being removed.
                activity.prefsEditor.putString("logged_in_user_id", null);
                activity.prefsEditor.putString("logged_in_user_name", null);
                activity.prefsEditor.putString("logged_in_user_email", null);
                activity.prefsEditor.putBoolean("logged_in_user_validated", false);
                activity.prefsEditor.putString("logged_in_user_sec_token", "");
                activity.prefsEditor.commit();
                activity.attemptLogin();
            }
            handled = true;
        }
        return handled;
    }
}
