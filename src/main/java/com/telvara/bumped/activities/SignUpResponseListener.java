/*
 * Handles the sign-up reply. On status "success" it saves the user id, name, email and security
 * token to preferences, commits them, and opens email validation; any other status shows the
 * server's error_msg. A missing key hides the loader and shows a generic retry snackbar.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SignUp Response
 */
class SignUpResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final BSignUpActivity activity;

    SignUpResponseListener(BSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        if (response != null) {
            try {
                // Only the exact string "success" counts. Any other value, including a different
                // casing, takes the error branch, which needs error_msg to be present.
                if (response.getString("status").equals("success")) {
                    activity.loadingLayout.setVisibility(View.GONE);
                    String userId = response.getString("user_id");
                    String userFullName = response.getString("full_name");
                    String emailId = response.getString("email_id");
                    String secToken = response.getString("sec_token");
                    activity.prefsEditor.putString("logged_in_user_id", userId);
                    activity.prefsEditor.putString("logged_in_user_name", userFullName);
                    activity.prefsEditor.putString("logged_in_user_email", emailId);
                    activity.prefsEditor.putString("logged_in_user_sec_token", secToken);
                    // commit writes synchronously, so the values are stored before email
                    // validation opens.
                    activity.prefsEditor.commit();
                    activity.openEmailValidation();
                } else {
                    String errorMessage = response.getString("error_msg");
                    Snackbar.make(activity.anchorLayout, errorMessage, Snackbar.LENGTH_LONG).show();
                    activity.loadingLayout.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                // A success reply missing any field throws here before commit is reached, so none
                // of its values are committed.
                e.printStackTrace();
                activity.loadingLayout.setVisibility(View.GONE);
                Snackbar.make(activity.anchorLayout, R.string.some_wrong_later, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
