/*
 * Volley error callback for the change-password request: it clears the activity's requesting flag
 * and the refresh spinner, logs the error under the app name tag, and shows a generic retry
 * snackbar.
 */
package com.telvara.bumped.activities;

import android.util.Log;

/**
 * Handles a failed change password request
 */
class ChangePwdErrorListener implements com.android.volley.Response.ErrorListener {
    final ChangePwdActivity activity;

    ChangePwdErrorListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.requesting = false;
        activity.requesting = false;
        activity.swipeRefresh.setRefreshing(false);
        Log.e(activity.appName, "Error: " + error.getMessage());
        activity.showSnackbar("Something went wrong!! Please try again.");
    }
}
