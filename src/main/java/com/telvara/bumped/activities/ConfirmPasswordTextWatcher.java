/*
 * Watches a password field. After every edit it re-reads both the new and the re-entered passwords
 * into the activity, and shows the match indicator only when the new password is 6 to 10
 * characters long and the two strings are equal.
 */
package com.telvara.bumped.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ConfirmPasswordTextWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    ConfirmPasswordTextWatcher(ChangePwdActivity activity) {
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
        // For example, "abc123" typed twice shows the indicator, but "abc12" never does, even when
        // both entries match, because it has only 5 characters.
        if (modPassLength > 5 && modPassLength < 11) {
            if (activity.newPassword.equals(activity.confirmPassword)) {
                activity.reNewPwdToggle.setVisibility(View.VISIBLE);
            } else {
                activity.reNewPwdToggle.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.reNewPwdToggle.setVisibility(View.INVISIBLE);
        }
    }
}
