/*
 * Volley error handler for home-screen requests. It logs the error message under the activity's
 * app name, hides the loading overlay and shows a long generic-failure Snackbar on the root_home
 * view.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvara.bumped.R;

class HomeErrorSnackbarListener implements Response.ErrorListener {
    final BHomeActivity activity;

    HomeErrorSnackbarListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.appName, "Error: " + error.getMessage());
        // The overlay is hidden before the message so the loader does not stay on screen behind
        // it.
        activity.loadingLayout.setVisibility(View.GONE);
        Snackbar.make(activity.findViewById(R.id.root_home), R.string.some_wrong_later, Snackbar.LENGTH_LONG)
                .show();
    }
}
