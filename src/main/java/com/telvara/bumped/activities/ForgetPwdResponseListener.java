package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.a.a.w;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdResponseListener implements w<JSONObject> {
    final ForgetPwdActivity activity;

    ForgetPwdResponseListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the server's message for the password reset request.
     */
    @Override
    public void a(JSONObject result) {
        if (result != null) {
            try {
                // Both keys are read before the overlay is hidden. A reply missing either one
                // leaves the loading view showing, and so does a null body.
                String status = result.getString("status");
                String msg = result.getString("msg");

                activity.loadingLayout.setVisibility(View.GONE);

                // Either status shows the server's msg text as is.
                if (status.equals("success")) {
                    Snackbar.a(activity.anchorLayout, msg, Snackbar.LENGTH_LONG).a();
                } else {
                    Snackbar.a(activity.anchorLayout, msg, Snackbar.LENGTH_LONG).a();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
