package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.a.a.ab;
import com.a.a.v;
import com.telvara.bumped.R;

class FbGpSignUpErrorListener implements v {
    final FbGpSignUpHelperActivity activity;

    FbGpSignUpErrorListener(FbGpSignUpHelperActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the sign-up request fails.
     */
    @Override
    public void a(ab error) {
        //Some generic error. :-(
        Snackbar.a(activity.anchorLayout, R.string.some_wrong_later, Snackbar.LENGTH_LONG).a();
        // Clears the overlay so the form can be used again. The user sees only the generic text,
        // and the detail goes to the log.
        activity.loadingLayout.setVisibility(View.GONE);

        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
