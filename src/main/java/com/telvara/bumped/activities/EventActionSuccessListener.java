/*
 * Volley success listener for the join action on the view-event screen. It writes the JSON reply
 * to the debug log under the activity's appName tag and changes no view or field.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import org.json.JSONObject;

/**
 * The join state is already shown as Pending before the reply comes, so the reply is only logged.
 */
class EventActionSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final ViewEventActivity activity;

    EventActionSuccessListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(activity.appName, "join response : " + response);
    }
}
