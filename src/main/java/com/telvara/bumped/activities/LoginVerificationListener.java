/*
 * Success handler for the verification-code request. On status "success" it shows a long Snackbar
 * naming the stored email the code was sent to. Other statuses and null replies show nothing, and
 * JSON errors are only printed.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoginVerificationListener implements Response.Listener<JSONObject> {
    final BLoginActivity activity;

    LoginVerificationListener(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                if (response.getString("status").equals("success")) {
                    // The stored email is inserted at %s, or an empty string if none is stored.
                    String format = String.format("We have sent you a verification code in the registered email " +
                            "address: %s .Please enter the verification code below", activity.prefs.getString
                            ("logged_in_user_email", ""));
                    Snackbar.make(activity.rootLayout, format, Snackbar.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
