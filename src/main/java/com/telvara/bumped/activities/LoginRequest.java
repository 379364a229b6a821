/*
 * Login request whose form body is read from the activity's email and password fields whenever
 * Volley asks for params; the fields are sent as username and password.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom request class
 */
class LoginRequest extends JsonRequest {
    final BLoginActivity activity;

    LoginRequest(BLoginActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Because the views are read here and not in the constructor, the body holds whatever the
        // fields contain when it is built.
        params.put("username", "" + activity.emailInput.getText());
        params.put("password", "" + activity.passwordInput.getText());
        return params;
    }
}
