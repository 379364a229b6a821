package com.telvara.bumped.activities;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

class FacebookLogoutListener implements GraphRequest.Callback {
    final BSignUpActivity activity;
    final boolean logOut;

    FacebookLogoutListener(BSignUpActivity activity, boolean logOut) {
        this.activity = activity;
        this.logOut = logOut;
    }

    /**
     * The Facebook log-out always runs; only when logOut is true does it continue to the helper
     * with "fb".
     */
    @Override
    public void onCompleted(GraphResponse response) {
        LoginManager.getInstance().logOut();
        if (logOut) {
            activity.openFbGpHelper("fb");
        }
    }
}
