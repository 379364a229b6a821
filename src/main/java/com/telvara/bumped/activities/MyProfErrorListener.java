package com.telvara.bumped.activities;

import android.util.Log;

class MyProfErrorListener implements com.a.a.v {

    final MyProfActivity activity;

    MyProfErrorListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void a(com.a.a.ab error) {

        // Failures are only logged; no message is shown to the user.
        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
