/*
 * Volley error callback for the event screen that only logs the error message under the activity's
 * app name tag and changes no views.
 */
package com.telvara.bumped.activities;

import android.util.Log;

class EventLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final ViewEventActivity activity;

    EventLoadErrorListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e(activity.appName, "Error: " + volleyError.getMessage());
    }
}
