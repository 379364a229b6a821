/*
 * A JsonRequest tied to one event. getParams sends the event id given at construction, together
 * with the logged-in user id and security token read from the home activity's preferences.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

class HomeEventRequest extends JsonRequest {
    final BHomeActivity activity;
    /**
     * Fixed for the life of the request, unlike the user fields, which are read from preferences
     * each time getParams runs.
     */
    final String eventId;

    HomeEventRequest(BHomeActivity bHomeActivity, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener, String eventId) {
        super(method, url, params, listener, errorListener);
        activity = bHomeActivity;
        this.eventId = eventId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
