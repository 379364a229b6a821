/*
 * Volley error callback that only logs the error message under UserProfActivity's logTag, leaving
 * the screen unchanged.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class FollowErrorListener implements ErrorListener {

    final UserProfActivity activity;

    FollowErrorListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.logTag, "Error: " + error.getMessage());
    }

}
