package com.telvara.bumped.activities;

import org.json.JSONObject;

class EventsResponseListener implements com.a.a.w<JSONObject> {
    final ViewEventsActivity activity;
    final boolean refresh;

    EventsResponseListener(ViewEventsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void a(JSONObject jsonObject) {
        // A null response is dropped silently and the views stay as they were. The refresh flag is
        // passed on to parseEvents.
        if (null != jsonObject) {
            ViewEventsActivity.parseEvents(activity, jsonObject, refresh);
        }
    }
}
