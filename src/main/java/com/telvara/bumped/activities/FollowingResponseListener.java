/*
 * Success callback for the following list that ignores null bodies and hands JSON to the
 * activity's feed parser with the refresh flag fixed at creation.
 */
package com.telvara.bumped.activities;

import org.json.JSONObject;

class FollowingResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final BFollowingActivity activity;
    final boolean refresh;

    FollowingResponseListener(BFollowingActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if (null != jsonObject) {
            activity.parseFeed(jsonObject, refresh);
        }
    }
}
