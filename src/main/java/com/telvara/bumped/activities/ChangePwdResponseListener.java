/*
 * Handles the server reply to a password change. It clears the busy state before anything else,
 * then reads the status field: a status of "error" shows a generic retry message, and any other
 * value is shown as the message text, followed by the success dialog.
 */
package com.telvara.bumped.activities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the change password response
 */
class ChangePwdResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final ChangePwdActivity activity;

    ChangePwdResponseListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.requesting = false;
        activity.swipeRefresh.setRefreshing(false);
        if (response != null) {
            try {
                String msg = response.getString("status");
                if ("error".equals(msg)) {
                    activity.showSnackbar("Something went wrong!! Please try again.");
                } else {
                    activity.showSnackbar(msg);
                    activity.showSuccessDialog();
                }
            } catch (JSONException e) {
                // A missing or non-string status lands here and is only printed; the user sees no
                // message.
                e.printStackTrace();
            }
        }
    }
}
