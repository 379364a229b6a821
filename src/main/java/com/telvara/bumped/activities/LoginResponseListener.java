/*
 * Interprets the login reply by its login_status string. Status "1" or "2" stores the user's id,
 * name, typed email and token; "1" then marks the account validated and sends message 1001 to the
 * handler after 180 ms, while "2" opens email validation. "0" reveals the forgot-password link,
 * "3" offers a Resend action, and any other value or a JSON error shows a generic Snackbar. Every
 * non-null reply ends with the loader hidden and the form visible; a null reply changes nothing
 * and leaves the loader shown.
 */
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
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                String loginStatus = response.getString("login_status");
                if (loginStatus.trim().equals("1") || loginStatus.trim().equals("2")) {
                    // All three fields are read before any put, so a missing field throws and
                    // writes nothing; the catch shows the form again with a message.
                    JSONObject userDetails = response.getJSONObject("user_details");
                    String userId = userDetails.getString("id");
                    String fullName = userDetails.getString("fullname");
                    String secToken = userDetails.getString("user_sec_token");
                    activity.prefsEditor.putString("logged_in_user_id", userId);
                    activity.prefsEditor.putString("logged_in_user_name", fullName);
                    // The email comes from what the user typed, not from the reply; the "" + turns
                    // the Editable into a String.
                    activity.prefsEditor.putString("logged_in_user_email", "" + activity.emailInput.getText());
                    activity.prefsEditor.putString("logged_in_user_sec_token", secToken);
                    activity.prefsEditor.commit();
                    // The trimmed status here is only "1" or "2", so contains("1") picks status 1
                    // alone.
                    if (response.getString("login_status").trim().contains("1")) {
                        activity.prefsEditor.putBoolean("logged_in_user_validated", true);
                        activity.prefsEditor.commit();
                        // The validation flag is committed before the delayed message, so whatever
                        // handles 1001 already finds it set.
                        activity.handler.sendEmptyMessageDelayed(1001, 180);
                    } else {
                        activity.openEmailValidation();
                        activity.loadingIndicator.setVisibility(View.INVISIBLE);
                        activity.formLayout.setVisibility(View.VISIBLE);
                    }
                } else if (loginStatus.equals("0")) {
                    activity.forgotPasswordText.setVisibility(View.VISIBLE);
                    Snackbar.make(activity.rootLayout, "Wrong username or password", Snackbar.LENGTH_LONG).show();
                } else if (loginStatus.equals("3")) {
                    Snackbar snackbar = Snackbar.make(activity.rootLayout, "Sending verification code failed. ", Snackbar
                            .LENGTH_LONG);
                    snackbar.setAction("Resend", new LoginResendClickListener(this));
                    snackbar.setActionTextColor(Color.parseColor("#ffff00"));
                    snackbar.show();
                } else {
                    Snackbar.make(activity.rootLayout, "Something went wrong. Try again later.", Snackbar
                            .LENGTH_LONG).show();
                }
                // Reached for every status, including 1, so the form reappears even while message
                // 1001 is still pending.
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
