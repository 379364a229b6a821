/*
 * Success callback for the events list that passes non-null JSON to the activity's parser together
 * with the refresh flag fixed when the listener was created.
 */
package com.telvara.bumped.activities;

import org.json.JSONObject;

class EventsResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final ViewEventsActivity activity;
    final boolean refresh;

    EventsResponseListener(ViewEventsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if (null != jsonObject) {
            activity.parseEvents(jsonObject, refresh);
        }
    }
}
