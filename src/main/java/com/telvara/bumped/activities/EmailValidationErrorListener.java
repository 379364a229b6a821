/*
 * Handles a failed verification request from Volley. It re-enables the validate button and hides
 * the loader so the user can retry. It logs the error under appName and shows a generic Snackbar.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

class EmailValidationErrorListener implements com.android.volley.Response.ErrorListener {
    final EmailValidationActivity activity;

    EmailValidationErrorListener(EmailValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.validateButton.setEnabled(true);
        activity.loadingLayout.setVisibility(View.GONE);
        Log.e(activity.appName, "Error: " + error.getMessage());
        Snackbar
                .make(activity.anchorLayout, "Something went wrong!", Snackbar.LENGTH_LONG)
                .show();
    }
}
