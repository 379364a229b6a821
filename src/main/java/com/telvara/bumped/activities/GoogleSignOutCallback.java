/*
 * Result callback held by the sign-up activity. It reads nothing from the Status, so success and
 * failure take the same path into the activity's helper.
 */
package com.telvara.bumped.activities;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class GoogleSignOutCallback implements ResultCallback<Status> {
    final BSignUpActivity activity;

    GoogleSignOutCallback(BSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the helper with "gp" whatever status is delivered.
     */
    @Override
    public void onResult(Status status) {
        activity.openFbGpHelper("gp");
    }
}
