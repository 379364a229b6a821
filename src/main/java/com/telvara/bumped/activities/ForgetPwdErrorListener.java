/*
 * Restores the password reset screen after a failed request: it re-enables submit, hides the
 * loading overlay, logs the error under the app's name and shows a generic try-later snackbar.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvara.bumped.R;

class ForgetPwdErrorListener implements Response.ErrorListener {
    final ForgetPwdActivity activity;

    ForgetPwdErrorListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the password reset request fails.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Re-enabling submit lets the user try again.
        activity.submitButton.setEnabled(true);
        activity.loadingLayout.setVisibility(View.GONE);
        Log.e(activity.appName, "Error: " + error.getMessage());

        Snackbar.make(activity.anchorLayout, R.string.some_wrong_later, Snackbar.LENGTH_LONG).show();
    }
}
