/*
 * Carries the email verification request, with its form values built by getParams.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Verification request whose values are built by getParams().
 */
class EmailValidationRequest extends JsonRequest {
    final EmailValidationActivity activity;

    EmailValidationRequest(EmailValidationActivity activity, int method, String url, Map<String, String> postParams, com.android.volley.Response.Listener<JSONObject> successListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, postParams, successListener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this while building the request body, so values are read at send time. A
     * requeued request therefore sends whatever the input holds then.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Missing preferences turn into empty strings rather than null entries.
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        // Adding "" turns the Editable into a String. trim() drops surrounding spaces, so " 1234 "
        // is sent as "1234".
        params.put("submitted_validation_number", (activity.emailInput.getText() + "").trim());
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
