/*
 * Builds the form body for the change-password request. It reads the logged-in user id and
 * security token from the activity's preferences each time Volley asks for params, and pairs them
 * with the three password strings captured when the request was constructed.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom request class
 */
class ChangePwdRequest extends JsonRequest {
    final ChangePwdActivity activity;
    final String currentPassword;
    final String newPassword;
    final String confirmPassword;

    ChangePwdRequest(ChangePwdActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener, String currentPassword, String newPassword, String confirmPassword) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A missing preference key falls back to an empty string, so user_id and sec_token are
        // still sent, just empty.
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("entered_current_password", currentPassword);
        params.put("new_password", newPassword);
        params.put("confirn_new_password", confirmPassword);
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
