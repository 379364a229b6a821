package com.telvara.bumped.activities;

import android.util.Log;

class EventLoadErrorLogListener implements com.a.a.v {
    final ViewEventActivity activity;

    EventLoadErrorLogListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the failure under the activity's tag; no view is changed.
     */
    @Override
    public void a(com.a.a.ab volleyError) {
        Log.e(activity.appTag, "Error: " + volleyError.getMessage());
    }
}
