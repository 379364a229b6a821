package com.telvara.bumped.activities;

import org.json.JSONObject;

class FollowingResponseListener implements com.a.a.w<JSONObject> {
    final BFollowingActivity activity;
    final boolean refresh;

    FollowingResponseListener(BFollowingActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void a(JSONObject jsonObject) {
        // A null response is dropped. The refresh flag is passed to parseFeed along with the data.
        if (null != jsonObject) {
            BFollowingActivity.parseFeed(activity, jsonObject, refresh);
        }
    }
}
