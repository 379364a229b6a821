/*
 * A JsonRequest whose parameters are the logged-in user id and security token. Both are read from
 * the home activity's preferences each time getParams runs, not when the request is built.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

class HomeAuthRequest extends JsonRequest {
    final BHomeActivity activity;

    HomeAuthRequest(BHomeActivity bHomeActivity, int method, String url, Map params, Response.Listener listener,
                    Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        activity = bHomeActivity;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on every call, so the values match the preferences at that moment.
        Map<String, String> params = new HashMap<>();
        // A missing preference is sent as an empty string, so both keys are always present.
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
