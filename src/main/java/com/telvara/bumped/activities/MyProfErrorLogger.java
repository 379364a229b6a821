package com.telvara.bumped.activities;

import android.util.Log;

class MyProfErrorLogger implements com.a.a.v {

    final MyProfActivity activity;

    MyProfErrorLogger(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void a(com.a.a.ab error) {
        // Errors are only logged; the screen shows nothing.
        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
