package com.telvara.bumped.activities;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

class FacebookLogoutListener implements GraphRequest.Callback {
    final BSignUpActivity activity;
    final boolean continueSignUp;

    FacebookLogoutListener(BSignUpActivity activity, boolean continueSignUp) {
        this.activity = activity;
        this.continueSignUp = continueSignUp;
    }

    /**
     * The Facebook log-out always runs; only when continueSignUp is true does it continue to the
     * helper with "fb".
     */
    @Override
    public void onCompleted(GraphResponse response) {
        LoginManager.getInstance().logOut();
        if (continueSignUp) {
            activity.openFbGpHelper("fb");
        }
    }
}
