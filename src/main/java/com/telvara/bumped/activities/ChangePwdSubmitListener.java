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

    /**
     * userId holds the current password, userEmail the new one and userToken the re-entry.
     */
    @Override
    public void onClick(View v) {
        activity.userId = "" + activity.currentPwdInput.getText();
        activity.userEmail = "" + activity.newPwdInput.getText();
        activity.userToken = "" + activity.reNewPwdInput.getText();

        // All three fields must be non-empty before matching or length is checked.
        if (activity.userId != null && activity.userEmail != null && activity.userToken != null && !TextUtils.isEmpty(activity.userId) && !TextUtils.isEmpty(activity.userEmail) && !TextUtils.isEmpty(activity.userToken)) {
            if (activity.userEmail.equals(activity.userToken)) {
                int modPassLength = ("" + activity.userEmail).length();
                // The length must be 6 to 10, so "abcdef" (6) passes and "abcdefghijk" (11) is
                // rejected.
                if (modPassLength > 5 && modPassLength < 11) {
                    activity.changePassword(activity.rootLayout, activity.userId, activity.userEmail, activity.userToken);
                    // The spinner starts only once the request has been issued.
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
