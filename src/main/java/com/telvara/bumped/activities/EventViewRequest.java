/*
 * Volley JSON request for viewing the current event. Its parameters are assembled at send time
 * from the activity's event id and from the logged-in user's id and security token in shared
 * preferences.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class EventViewRequest extends JsonRequest {
    final ViewEventActivity activity;

    EventViewRequest(ViewEventActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Concatenation turns eventId into a string, so a null id would be sent as the text null.
        params.put("event_id", activity.eventId + "");
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
