package com.telvara.bumped.activities;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<JSONObject> {
    final BLoginActivity activity;

    LoginResponseListener(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        try {
            // A null response makes no UI change, so the loading indicator stays as it was.
            if (jSONObject != null) {
                String string = jSONObject.getString("login_status");
                // "1" and "2" are trimmed before comparing; "0" and "3" below are compared without
                // trimming, and anything else gets the generic message.
                if (string.trim().equals("1") || string.trim().equals("2")) {
                    // All three fields are read before any put, so a missing field throws and
                    // writes nothing; the catch shows the form again with a message.
                    JSONObject jSONObject2 = jSONObject.getJSONObject("user_details");
                    String string2 = jSONObject2.getString("id");
                    // string is reused for fullname, so the status is read again below rather than
                    // taken from it.
                    string = jSONObject2.getString("fullname");
                    String string3 = jSONObject2.getString("user_sec_token");
                    activity.prefsEditor.putString("logged_in_user_id", string2);
                    activity.prefsEditor.putString("logged_in_user_name", string);
                    activity.prefsEditor.putString("logged_in_user_email", "" + activity.emailInput.getText());
                    activity.prefsEditor.putString("logged_in_user_sec_token", string3);
                    activity.prefsEditor.commit();
                    // Only "1" or "2" reach here, so contains("1") is true just for "1"; "2" goes
                    // to email validation.
                    if (jSONObject.getString("login_status").trim().contains("1")) {
                        activity.prefsEditor.putBoolean("logged_in_user_validated", true);
                        activity.prefsEditor.commit();
                        activity.handler.sendEmptyMessageDelayed(1001, 180);
                    } else {
                        activity.openEmailValidation();
                        activity.loadingIndicator.setVisibility(View.INVISIBLE);
                        activity.formLayout.setVisibility(View.VISIBLE);
                    }
                } else if (string.equals("0")) {
                    activity.forgotPasswordText.setVisibility(View.VISIBLE);
                    Snackbar.make(activity.rootLayout, "Wrong username or password", Snackbar.LENGTH_LONG).show();
                } else if (string.equals("3")) {
                    Snackbar snackbar = Snackbar.make(activity.rootLayout, "Sending verification code failed. ", Snackbar
                            .LENGTH_LONG);
                    // Despite the label, the action calls requestPasswordReset.
                    snackbar.setAction("Resend", new LoginResendClickListener(this));
                    snackbar.setActionTextColor(Color.parseColor("#ffff00"));
                    snackbar.show();
                } else {
                    Snackbar.make(activity.rootLayout, "Something went wrong. Try again later.", Snackbar
                            .LENGTH_LONG).show();
                }
                // Runs after every status, including "1" while message 1001 is still pending.
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                activity.formLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingIndicator.setVisibility(View.INVISIBLE);
            activity.formLayout.setVisibility(View.VISIBLE);
            Snackbar.make(activity.rootLayout, "Something went wrong. Try again later.", Snackbar.LENGTH_LONG).show();
        }
    }
}
