/*
 * Passes a non-null inbox response to the activity's feed handler, together with whether it came
 * from an initial load. A null response is dropped and nothing else changes.
 */
package com.telvara.bumped.activities;

import org.json.JSONObject;

class MessageInboxResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final MessageInboxActivity activity;
    final boolean initialLoad;

    MessageInboxResponseListener(MessageInboxActivity mia, boolean il) {
        activity = mia;
        initialLoad = il;
    }

    @Override
    public void onResponse(JSONObject response) {

        if (response != null) {
            activity.handleMessageFeed(response, initialLoad);
        }
    }
}
