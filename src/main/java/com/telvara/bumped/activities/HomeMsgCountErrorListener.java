/*
 * Volley error listener for the home screen's message count request. A failure changes no field of
 * the activity.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only logs the failure under the activity's app name; nothing is shown to the user.
 */
class HomeMsgCountErrorListener implements Response.ErrorListener {
    final BHomeActivity activity;

    HomeMsgCountErrorListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage can be null, which string concatenation writes as "null" in the log line.
        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
