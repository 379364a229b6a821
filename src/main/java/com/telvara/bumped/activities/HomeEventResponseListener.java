/*
 * Volley success listener created by the home activity. It writes the reply to the debug log under
 * the activity's appName tag and touches no view, list or flag.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply to the new-event notice sent after an event is created. The feed is reloaded separately,
 * so the reply is only logged.
 */
class HomeEventResponseListener implements Response.Listener<JSONObject> {
    final BHomeActivity activity;

    HomeEventResponseListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(activity.appName, "event gcm response : " + response);
    }
}
