package com.telvara.bumped.activities;

import org.json.JSONException;
import org.json.JSONObject;

class EventSuccessListener implements com.a.a.w<JSONObject> {
    final ViewEventActivity activity;

    EventSuccessListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the event as a full load, not a refresh, only when status is "success". A missing
     * status key is caught and printed.
     */
    @Override
    public void a(JSONObject jsonObject) {
        try {
            if (null == jsonObject) return;
            if (jsonObject.getString("status").equals("success")) {
                ViewEventActivity.loadEvent(activity, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
