/*
 * Handles a failed social sign-up request: it shows a generic try-later snackbar, hides the
 * loading overlay and logs the error under the app's name tag.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvara.bumped.R;

class FbGpSignUpErrorListener implements Response.ErrorListener {
    final FbGpSignUpHelperActivity activity;

    FbGpSignUpErrorListener(FbGpSignUpHelperActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the sign-up request fails.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        //Some generic error. :-(
        Snackbar.make(activity.anchorLayout, R.string.some_wrong_later, Snackbar.LENGTH_LONG).show();
        // Hiding the overlay gives the form back to the user after the failure.
        activity.loadingLayout.setVisibility(View.GONE);

        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
