/*
 * A JsonRequest that sends the logged-in user id and security token from the home activity's
 * preferences, read when getParams runs, and always sends an empty gcm_reg_id.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

class HomeRegIdRequest extends JsonRequest {
    final BHomeActivity activity;

    HomeRegIdRequest(BHomeActivity bHomeActivity, int method, String url, Map params, Response.Listener listener,
                     Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        activity = bHomeActivity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        // Always empty, whatever the preferences hold under gcm_reg_id.
        params.put("gcm_reg_id", "");
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
