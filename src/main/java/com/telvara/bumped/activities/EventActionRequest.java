/*
 * Volley JSON request that acts on one event. Its parameters are built when sent, from the event's
 * id and owner id plus the logged-in user's id and security token read from the activity's shared
 * preferences.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class EventActionRequest extends JsonRequest {
    final ViewEventActivity activity;
    final EventBean event;

    EventActionRequest(ViewEventActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, EventBean event) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
        this.event = event;
    }
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The numeric ids become strings by concatenation, and unset preference keys send the
        // default given in each call.
        params.put("event_id", event.getId() + "");
        params.put("event_creator_id", event.getOwnerId() + "");
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
