/*
 * Volley success callback for the follower feed: a non-null JSON body goes to the activity's
 * parseFeed with the refresh flag fixed at construction, and a null body is ignored.
 */
package com.telvara.bumped.activities;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class BFollowerLoadListener implements Listener<JSONObject> {

    final BFollowerActivity activity;
    final boolean refresh;

    BFollowerLoadListener(BFollowerActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null)
            activity.parseFeed(jsonObject, refresh);
    }

}
