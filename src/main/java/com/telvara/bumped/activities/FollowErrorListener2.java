package com.telvara.bumped.activities;

import android.util.Log;

class FollowErrorListener2 implements com.android.volley.Response.ErrorListener {

    final UserProfActivity activity;

    FollowErrorListener2(UserProfActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs, so the follow button keeps its current label.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(activity.logTag, "Error: " + error.getMessage());
    }
}
