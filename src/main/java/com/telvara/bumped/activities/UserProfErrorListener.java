package com.telvara.bumped.activities;

import android.util.Log;

class UserProfErrorListener implements com.a.a.v {

    final UserProfActivity activity;

    UserProfErrorListener(UserProfActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs, so the screen keeps whatever it showed before.
     */
    @Override
    public void a(com.a.a.ab error) {
        Log.e(activity.logTag, "Error: " + error.getMessage());
    }
}
