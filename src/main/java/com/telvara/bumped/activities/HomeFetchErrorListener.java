/*
 * Error handler that only logs the Volley error message under the activity's app name; the screen
 * stays as it is and the user gets no message.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeFetchErrorListener implements Response.ErrorListener {
    final BHomeActivity activity;

    HomeFetchErrorListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
