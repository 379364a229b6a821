/*
 * Handles the rating endpoint's JSON reply. On status "success" it sets the rating bar to the
 * returned rating, e.g. {"status":"success","rating":3.5} gives 3.5, and then it hides the rating
 * loading view.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class RateResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final UserProfActivity activity;

    RateResponseListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(activity.logTag, "Rate Response: " + response);
        if (response != null) {
            try {

                // A missing status or rating key jumps to the catch, yet the loading view is still
                // hidden after it; a null response leaves the view visible.
                String status = response.getString("status");
                if (status.equals("success")) {
                    double rate = response.getDouble("rating");
                    activity.ratingBar.setRating((float) (rate));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.ratingLoadingView.setVisibility(View.GONE);

        }
    }
}
