/*
 * Only logs the Volley error message under the activity's app name; it behaves the same as
 * HomeFetchErrorListener.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeNetworkErrorListener implements Response.ErrorListener {
    final BHomeActivity activity;

    HomeNetworkErrorListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e(activity.appName, "Error: " + volleyError.getMessage());
    }
}
