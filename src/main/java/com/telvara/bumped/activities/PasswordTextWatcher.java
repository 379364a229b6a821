/*
 * Watches a password field on the change-password screen. After any edit it reloads the new and
 * re-entered passwords into the activity. The match indicator becomes visible only for a
 * 6-to-10-character new password equal to its re-entry; otherwise it is set INVISIBLE, which keeps
 * its layout space.
 */
package com.telvara.bumped.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    PasswordTextWatcher(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.newPassword = "" + activity.newPwdInput.getText();
        activity.confirmPassword = "" + activity.reNewPwdInput.getText();
        int modPassLength = ("" + activity.newPassword).length();
        if (modPassLength > 5 && modPassLength < 11) {
            if (activity.newPassword.equals(activity.confirmPassword)) {
                activity.reNewPwdToggle.setVisibility(View.VISIBLE);
            } else {
                activity.reNewPwdToggle.setVisibility(View.INVISIBLE);
            }
        } else {
            // A length outside the range hides the indicator whatever the re-entry holds; for
            // example, a matching 11-character pair still hides it.
            activity.reNewPwdToggle.setVisibility(View.INVISIBLE);
        }
    }
}
