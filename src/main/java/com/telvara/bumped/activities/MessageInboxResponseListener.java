package com.telvara.bumped.activities;

import org.json.JSONObject;

class MessageInboxResponseListener implements com.a.a.w<JSONObject> {

    final MessageInboxActivity activity;
    final boolean initialLoad;

    MessageInboxResponseListener(MessageInboxActivity mia, boolean il) {
        activity = mia;
        initialLoad = il;
    }

    @Override
    public void a(JSONObject response) {

        // Null responses are dropped; otherwise the feed goes on with the flag fixed at
        // construction.
        if (response != null) {
            activity.handleMessageFeed(response, initialLoad);
        }
    }
}
