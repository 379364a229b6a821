package com.telvara.bumped.activities;

import com.a.a.w;

import org.json.JSONObject;

/**
 * Hands each followers response to the activity, along with the refresh flag given at creation.
 */
class BFollowerLoadListener implements w<JSONObject> {

    final BFollowerActivity activity;
    final boolean refresh;

    BFollowerLoadListener(BFollowerActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void a(JSONObject jsonObject) {
        // A null response is dropped without further handling.
        if (jsonObject != null)
            activity.parseFeed(jsonObject, refresh);
    }

}
