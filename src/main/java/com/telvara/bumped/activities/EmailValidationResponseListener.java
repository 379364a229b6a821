/*
 * Handles the server's reply to a verification code. A "success" status marks the user as
 * validated in preferences, locks the button and goes home. Any other status records the user as
 * not validated, shows "Wrong verification code" and re-enables the button.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class EmailValidationResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final EmailValidationActivity activity;

    EmailValidationResponseListener(EmailValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The loader is hidden before any checks, so it also disappears when the response is null
        // or cannot be parsed.
        activity.loadingLayout.setVisibility(View.GONE);
        if (response != null) {
            try {
                // getString throws if "status" is missing. The catch below then only prints the
                // trace, and neither preferences nor the button change.
                if (response.getString("status").equals("success")) {
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.validateButton.setEnabled(false);
                    activity.prefsEditor.putBoolean("logged_in_user_validated", true);
                    activity.prefsEditor.commit();
                    activity.goToHome();
                } else {
                    Snackbar
                            .make(activity.anchorLayout, "Wrong verification code", Snackbar.LENGTH_LONG)
                            .show();
                    activity.prefsEditor.putBoolean("logged_in_user_validated", false);
                    activity.prefsEditor.commit();
                    activity.validateButton.setEnabled(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
