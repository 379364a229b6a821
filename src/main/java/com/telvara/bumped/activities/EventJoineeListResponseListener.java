/*
 * Passes each non-null joinee-list response to parseJoineeFeed with the reload flag fixed when the
 * listener was created. A null response is ignored.
 */
package com.telvara.bumped.activities;

import org.json.JSONObject;

class EventJoineeListResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final EventJoineeListActivity activity;
    final boolean reload;

    EventJoineeListResponseListener(EventJoineeListActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            this.activity.parseJoineeFeed(response, this.reload);
        }
    }
}
