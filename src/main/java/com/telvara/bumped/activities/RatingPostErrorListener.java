/*
 * Volley error listener for posting a rating; it writes the error message to the log under
 * UserProfActivity's logTag and changes nothing else.
 */
package com.telvara.bumped.activities;

import android.util.Log;

class RatingPostErrorListener implements com.android.volley.Response.ErrorListener {

    final UserProfActivity activity;

    RatingPostErrorListener(UserProfActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs, so the profile keeps the rating it shows.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(activity.logTag, "Error: " + error.getMessage());
    }
}
