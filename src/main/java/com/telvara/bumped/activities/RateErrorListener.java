/*
 * Handles a failed rating request by logging the error under logTag and hiding the rating loading
 * view, leaving the rating bar at its current value.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

class RateErrorListener implements com.android.volley.Response.ErrorListener {

    final UserProfActivity activity;

    RateErrorListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(activity.logTag, "Error: " + error.getMessage());

        activity.ratingLoadingView.setVisibility(View.GONE);
    }
}
