/*
 * Volley listener for the reply to a posted rating: it logs the reply and, when the status is
 * "success", asks UserProfActivity to load the user info again.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class RatingPostResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final UserProfActivity activity;

    RatingPostResponseListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(activity.logTag, "Rate Response: " + response.toString());
        if (response != null) {
            try {

                // Only "success" triggers a full profile reload, which refreshes the rating and
                // the counts. Any other status leaves the screen unchanged.
                String status = response.getString("status");
                if (status.equals("success")) {
                    activity.loadUserInfo();
                }


            } catch (JSONException e) {
                // A reply with no status field ends here after its stack trace is printed, so the
                // profile is not reloaded.
                e.printStackTrace();
            }

        }
    }
}
