/*
 * Volley error callback for the sign-up request: it shows a generic retry snackbar, hides the
 * loader so the form can be used again, and logs the error message under the activity's tag.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.telvara.bumped.R;

class SignUpErrorListener implements com.android.volley.Response.ErrorListener {
    final BSignUpActivity activity;

    SignUpErrorListener(BSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Snackbar.make(activity.anchorLayout, R.string.some_wrong_later, Snackbar.LENGTH_LONG).show();
        activity.loadingLayout.setVisibility(View.GONE);
        Log.e(activity.logTag, "Error: " + error.getMessage());
    }
}
