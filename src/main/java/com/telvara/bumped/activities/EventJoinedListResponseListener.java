/*
 * Passes each non-null joined-list response to parseJoinedFeed with the reload flag fixed when the
 * listener was created. A null response is ignored.
 */
package com.telvara.bumped.activities;

import org.json.JSONObject;

class EventJoinedListResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final EventJoinedListActivity activity;
    final boolean reload;

    EventJoinedListResponseListener(EventJoinedListActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            this.activity.parseJoinedFeed(response, this.reload);
        }
    }
}
