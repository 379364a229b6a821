/*
 * Error handler that only logs the Volley error message under a fixed tag; the login screen is
 * left unchanged and the user sees nothing.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final BLoginActivity activity;

    LoginErrorListener(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Bumped", "Error: " + error.getMessage());
    }
}
