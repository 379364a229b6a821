package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class HomeUserRequest extends JsonRequest{

    final BHomeActivity activity;

    HomeUserRequest(BHomeActivity homeActivity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener){
        super(method, url, params, listener, errorListener);

        this.activity = homeActivity;
    }

    /**
     * Sends the stored user id and sec_token. Either one is sent as an empty string when it is
     * missing from prefs.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));

        return params;
    }

}
