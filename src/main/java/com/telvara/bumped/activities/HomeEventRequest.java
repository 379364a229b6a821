package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

class HomeEventRequest extends JsonRequest {
    final BHomeActivity activity;
    /**
     * Fixed at construction, while user id and token are read from preferences when parameters are
     * built.
     */
    final String eventId;

    HomeEventRequest(BHomeActivity bHomeActivity, int i, String str, Map map, Response.Listener listener, Response.ErrorListener errorListener, String str2) {
        super(i, str, map, listener, errorListener);
        activity = bHomeActivity;
        eventId = str2;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        // A null event id goes into the map as a null value.
        hashMap.put("event_id", eventId);
        hashMap.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        hashMap.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return hashMap;
    }
}
