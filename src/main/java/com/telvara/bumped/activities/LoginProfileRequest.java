/*
 * A JsonRequest whose parameters are the stored full name, email, user id and security token from
 * the login activity's preferences. They are read when getParams runs, so they reflect what
 * LoginResponseListener last committed.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

class LoginProfileRequest extends JsonRequest {
    final BLoginActivity activity;

    LoginProfileRequest(BLoginActivity bLoginActivity, int method, String url, Map params, Response.Listener listener,
                        Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        activity = bLoginActivity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Each key falls back to an empty string, so a request built before any login is stored
        // still carries all four keys.
        params.put("fullname", activity.prefs.getString("logged_in_user_name", ""));
        params.put("user_email", activity.prefs.getString("logged_in_user_email", ""));
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
