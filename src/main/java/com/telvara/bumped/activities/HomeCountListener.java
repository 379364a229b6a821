/*
 * Handles the notification-count reply by storing the integer count on the home activity and
 * updating its badge. A null reply is ignored, and a missing or non-numeric count hides the count
 * view instead.
 */
package com.telvara.bumped.activities;

import android.view.View;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class HomeCountListener implements Response.Listener<JSONObject> {
    final BHomeActivity activity;

    HomeCountListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            try {
                activity.notifCount = response.getInt("count");
                activity.setNotifBadge(activity.notifCount);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.notifCountView.setVisibility(View.GONE);
            }
        }
    }
}
