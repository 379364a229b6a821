package com.telvara.bumped.activities;

import org.json.JSONObject;

class HomeFeedResponseListener implements com.android.volley.Response.Listener<JSONObject>{

    final BHomeActivity activity;
    final boolean isRefresh;

    HomeFeedResponseListener(BHomeActivity homeActivity, boolean isRefresh){
        this.activity = homeActivity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null response is ignored, and the loaders and isLoading are left as they are.
        if (response != null) {
            activity.parseEvents(response, isRefresh);
        }
    }

}
