/*
 * Volley error callback for the event screen that writes the error message to the log under the
 * app name tag and leaves the UI untouched.
 */
package com.telvara.bumped.activities;

import android.util.Log;

class EventLoadErrorLogListener implements com.android.volley.Response.ErrorListener {
    final ViewEventActivity activity;

    EventLoadErrorLogListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e(activity.appName, "Error: " + volleyError.getMessage());
    }
}
