/*
 * Carries the joined-list request, with its form values built by getParams.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Joined-list request whose values are built by getParams().
 */
class EventJoinedListRequest extends JsonRequest {
    final EventJoinedListActivity activity;

    EventJoinedListRequest(EventJoinedListActivity activity, int method, String url, Map<String, String> postParams, com.android.volley.Response.Listener<JSONObject> successListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, postParams, successListener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this while building the body, so page and eventId are read at send time.
     * Concatenating with "" turns them into text, so page 3 is sent as "3".
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + this.activity.page);
        params.put("event_id", "" + this.activity.eventId);
        params.put("user_id", this.activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", this.activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
