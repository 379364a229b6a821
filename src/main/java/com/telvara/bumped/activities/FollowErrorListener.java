package com.telvara.bumped.activities;

import android.util.Log;

import com.a.a.ab;
import com.a.a.v;

/**
 * A follow failure is only logged, so the user sees nothing.
 */
class FollowErrorListener implements v {

    final UserProfActivity activity;

    FollowErrorListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ab error) {
        Log.e(activity.logTag, "Error: " + error.getMessage());
    }

}
