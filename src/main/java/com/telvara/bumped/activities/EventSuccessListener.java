/*
 * Success callback for an event action. When the JSON status string is success, it reloads the
 * event without the refresh flag; null bodies, other statuses and JSON errors leave the screen
 * unchanged.
 */
package com.telvara.bumped.activities;

import org.json.JSONException;
import org.json.JSONObject;

class EventSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final ViewEventActivity activity;

    EventSuccessListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            if (null == jsonObject) return;
            if (jsonObject.getString("status").equals("success")) {
                activity.loadEvent(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
