package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.telvara.bumped.R;

class SignUpErrorListener implements com.a.a.v {
    final BSignUpActivity activity;

    SignUpErrorListener(BSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the loader so the form is usable again, and logs the cause next to the generic
     * message.
     */
    @Override
    public void a(com.a.a.ab error) {
        Snackbar.a(activity.anchorLayout, R.string.some_wrong_later, 0).a();
        activity.loadingLayout.setVisibility(View.GONE);
        Log.e(activity.logTag, "Error: " + error.getMessage());
    }
}
