package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

/**
 * Holds the activity so page, event id and the stored login are read from it each time getParams() runs,
 * not fixed when the request is built.
 */
class EventJoineeRequest extends JsonRequest {
    final EventJoineeListActivity activity;

    EventJoineeRequest(EventJoineeListActivity activity, int method, String url, Map<String, String> reqParams, Listener<JSONObject> responseListener,
                       ErrorListener errorListener) {
        super(method, url, reqParams, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Parameters sent with the request.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", activity.page + "");
        params.put("event_id", activity.eventId + "");
        // With no stored login, user id and token are sent as empty strings rather than left out.
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
