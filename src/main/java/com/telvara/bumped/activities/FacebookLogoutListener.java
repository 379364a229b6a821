package com.telvara.bumped.activities;

class FacebookLogoutListener implements com.facebook.ah {
    final BSignUpActivity activity;
    final boolean logOut;

    FacebookLogoutListener(BSignUpActivity activity, boolean logOut) {
        this.activity = activity;
        this.logOut = logOut;
    }

    /**
     * The step from com.facebook.login.LoginManager always runs; only when logOut is true does it continue to
     * the helper with "fb".
     */
    @Override
    public void a(com.facebook.ar response) {
        com.facebook.login.LoginManager.getInstance().b();
        if (logOut) {
            activity.openFbGpHelper("fb");
        }
    }
}
