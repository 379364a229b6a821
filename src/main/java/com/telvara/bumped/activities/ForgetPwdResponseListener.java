/*
 * Shows the server's msg for the password reset reply. The submit button is re-enabled only on a
 * non-success status; after a success it is left as it was.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdResponseListener implements Response.Listener<JSONObject> {
    final ForgetPwdActivity activity;

    ForgetPwdResponseListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the server's message for the password reset request.
     */
    @Override
    public void onResponse(JSONObject result) {
        if (result != null) {
            try {
                String status = result.getString("status");
                String msg = result.getString("msg");

                // Reached only after both keys were read. A reply missing either one goes to the
                // catch block with the overlay left as it was.
                activity.loadingLayout.setVisibility(View.GONE);

                if (status.equals("success")) {
                    Snackbar.make(activity.anchorLayout, msg, Snackbar.LENGTH_LONG).show();
                } else {
                    activity.submitButton.setEnabled(true);
                    Snackbar.make(activity.anchorLayout, msg, Snackbar.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
