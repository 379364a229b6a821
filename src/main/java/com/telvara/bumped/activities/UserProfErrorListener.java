/*
 * Error handler for the profile request that only logs the Volley error under logTag. It changes
 * no views, so the screen keeps its current state.
 */
package com.telvara.bumped.activities;

import android.util.Log;

class UserProfErrorListener implements com.android.volley.Response.ErrorListener {

    final UserProfActivity activity;

    UserProfErrorListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(activity.logTag, "Error: " + error.getMessage());
    }
}
