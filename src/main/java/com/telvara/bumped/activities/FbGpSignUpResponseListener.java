/*
 * Handles the server's reply to the social sign-up. On status "success" it stores the returned
 * user id, name, email and security token as the login, marks the user validated, commits and
 * opens home. Otherwise it shows error_msg, and offers a Login action when the account already
 * exists.
 */
package com.telvara.bumped.activities;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.android.volley.Response;
import com.telvara.bumped.R;

import org.json.JSONException;
import org.json.JSONObject;

class FbGpSignUpResponseListener implements Response.Listener<JSONObject> {
    final FbGpSignUpHelperActivity activity;

    FbGpSignUpResponseListener(FbGpSignUpHelperActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the signed-up user on success, otherwise shows the server's error.
     */
    @Override
    public void onResponse(JSONObject result) {
        // Hidden first so the overlay goes away whatever the reply, including a null result or a
        // JSON error.
        activity.loadingLayout.setVisibility(View.GONE);
        try {
            if (result != null) {
                if (result.getString("status").equals("success")) {
                    activity.loadingLayout.setVisibility(View.GONE);

                    String userId = result.getString("user_id");
                    String fullName = result.getString("full_name");
                    String emailId = result.getString("email_id");
                    String secToken = result.getString("sec_token");

                    activity.prefsEditor.putString("logged_in_user_id", userId);
                    activity.prefsEditor.putString("logged_in_user_name", fullName);
                    activity.prefsEditor.putString("logged_in_user_email", emailId);
                    activity.prefsEditor.putString("logged_in_user_sec_token", secToken);
                    activity.prefsEditor.putBoolean("logged_in_user_validated", true);

                    // commit() writes the login values synchronously before goToHome() runs.
                    activity.prefsEditor.commit();
                    activity.goToHome();
                } else {
                    String errorMsg = result.getString("error_msg");

                    // existing_user is the only error code given special handling. Any other
                    // error_msg text is shown to the user exactly as sent.
                    if (errorMsg.equals("existing_user")) {
                        Snackbar snackbar = Snackbar
                                .make(activity.anchorLayout, R.string.existing_user_msg, Snackbar.LENGTH_LONG);

                        snackbar.setAction("Login", new LoginRedirectClickListener(this));
                        snackbar.setActionTextColor(Color.parseColor("#ffff00"));
                        snackbar.show();
                    } else {
                        Snackbar.make(activity.anchorLayout, errorMsg, Snackbar.LENGTH_LONG).show();
                    }

                    activity.loadingLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // A reply missing any of the keys read above ends here with only a stack trace.
            // Nothing is saved and no message is shown.
            e.printStackTrace();
        }
    }
}
