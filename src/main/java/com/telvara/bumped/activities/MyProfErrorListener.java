/*
 * Logs the error message of a failed profile request under the app's name; no screen state
 * changes.
 */
package com.telvara.bumped.activities;

import android.util.Log;

class MyProfErrorListener implements com.android.volley.Response.ErrorListener {

    final MyProfActivity activity;

    MyProfErrorListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
