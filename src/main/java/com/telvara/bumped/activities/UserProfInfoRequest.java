/*
 * Volley request for profile info shown by UserProfActivity. Both listeners go straight to
 * JsonRequest, and getParams builds the fields without reading the params argument.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

/**
 * Profile request for activity.userId as seen by the logged-in user.
 */
class UserProfInfoRequest extends JsonRequest {

    final UserProfActivity activity;

    UserProfInfoRequest(UserProfActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Prefs and activity.userId are read each time this runs, not at construction, so userId must
     * be set by then.
     */
    @Override
    protected Map<String, String> getParams() {
        // user_id is the viewer and v_user_id the viewed profile. A missing login id or token goes
        // out as an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("v_user_id", activity.userId);
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
