/*
 * Volley success callback for one event. It hands the JSON to the activity's parser with the
 * refresh flag fixed at creation, then hides the loading view.
 */
package com.telvara.bumped.activities;

import android.view.View;

import org.json.JSONObject;

class EventDataResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final ViewEventActivity activity;
    final boolean refresh;

    EventDataResponseListener(ViewEventActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // A null body is ignored, so the loading view stays visible.
        if (null != jsonObject) {
            activity.parseEventFeed(jsonObject, refresh);
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
