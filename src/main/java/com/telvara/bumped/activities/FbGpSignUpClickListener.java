/*
 * Forwards a click to the sign-up helper activity's goToSignUp() and does nothing else.
 */
package com.telvara.bumped.activities;

import android.view.View;

class FbGpSignUpClickListener implements View.OnClickListener {
    final FbGpSignUpHelperActivity activity;

    FbGpSignUpClickListener(FbGpSignUpHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToSignUp();
    }
}
