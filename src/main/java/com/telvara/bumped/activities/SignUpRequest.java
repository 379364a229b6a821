/*
 * Builds the email sign-up form body from the activity's name, email and password fields when
 * Volley asks for params. It marks the account type as "em" and sends the profile fields empty.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Custom request class
 */
class SignUpRequest extends JsonRequest {
    final BSignUpActivity activity;

    SignUpRequest(BSignUpActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("fullname", "" + activity.nameInput.getText());
        // The email is lower-cased with the English locale, so the result does not depend on the
        // device language.
        params.put("email", ("" + activity.emailInput.getText()).toLowerCase(Locale.ENGLISH));
        params.put("password", "" + activity.passwordInput.getText());
        // The one password field fills both password and password_confirm, so the two always
        // match.
        params.put("password_confirm", "" + activity.passwordInput.getText());
        params.put("gender", "" );
        params.put("year", "");
        params.put("month", "");
        params.put("day", "");
        params.put("country", "");
        params.put("user_prof_pic", "");
        params.put("type", "em");
        return params;
    }
}
