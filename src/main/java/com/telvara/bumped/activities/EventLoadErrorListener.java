package com.telvara.bumped.activities;

import android.util.Log;

/**
 * Only logs the error message; the screen is left unchanged on failure.
 */
class EventLoadErrorListener implements com.a.a.v {
    final ViewEventActivity activity;

    EventLoadErrorListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.ab volleyError) {
        Log.e(activity.appTag, "Error: " + volleyError.getMessage());
    }
}
