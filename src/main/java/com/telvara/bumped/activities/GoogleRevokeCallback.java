/*
 * Result callback held by the sign-up activity. Once Google Play Services delivers a status, its
 * only effect is a call to the activity's signOutGoogle, so all follow-up handling lives in the
 * activity.
 */
package com.telvara.bumped.activities;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Status callback for Google Play Services
 */
class GoogleRevokeCallback implements ResultCallback<Status> {
    final BSignUpActivity activity;

    GoogleRevokeCallback(BSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Signs out of Google whatever status is delivered, since the status is never checked.
     */
    @Override
    public void onResult(Status status) {
        activity.signOutGoogle();
    }
}
