/*
 * Writes the error message of a failed profile request to the log under the app's name and does
 * nothing else.
 */
package com.telvara.bumped.activities;

import android.util.Log;

class MyProfErrorLogger implements com.android.volley.Response.ErrorListener {

    final MyProfActivity activity;

    MyProfErrorLogger(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
