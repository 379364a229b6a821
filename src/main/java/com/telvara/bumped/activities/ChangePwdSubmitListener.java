/*
 * Click handler for the change-password submit button. It copies the three fields into the
 * activity, then checks in order that none is empty, that the new and re-entered passwords match,
 * and that the new one is 6 to 10 characters long. The first check that fails shows its snackbar;
 * only when all pass does it call changePassword and show the spinner.
 */
package com.telvara.bumped.activities;

import android.text.TextUtils;
import android.view.View;

/**
 * Validates the password fields and submits the change
 */
class ChangePwdSubmitListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    ChangePwdSubmitListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentPassword = "" + activity.currentPwdInput.getText();
        activity.newPassword = "" + activity.newPwdInput.getText();
        activity.confirmPassword = "" + activity.reNewPwdInput.getText();

        if (activity.currentPassword != null && activity.newPassword != null && activity.confirmPassword != null && !TextUtils.isEmpty(activity.currentPassword) && !TextUtils.isEmpty(activity.newPassword) && !TextUtils.isEmpty(activity.confirmPassword)) {
            if (activity.newPassword.equals(activity.confirmPassword)) {
                int modPassLength = ("" + activity.newPassword).length();
                // Both bounds are exclusive: lengths 6 and 10 pass, while 5 and 11 fail.
                if (modPassLength > 5 && modPassLength < 11) {
                    activity.changePassword(activity.rootLayout, activity.currentPassword, activity.newPassword, activity.confirmPassword);
                    // The spinner mirrors the requesting flag as changePassword left it.
                    activity.swipeRefresh.setRefreshing(activity.requesting);
                } else {
                    activity.showSnackbar("Password must be between 6 and 10 characters");
                }
            } else {
                activity.showSnackbar("New password does not match with re-entered password");
            }
        } else {
            activity.showSnackbar("All the fields are required.");
        }
    }
}
