package com.telvara.bumped.activities;

import org.json.JSONObject;

class HomeFeedResponseListener implements com.a.a.w<JSONObject>{

    final BHomeActivity activity;
    final boolean isRefresh;

    HomeFeedResponseListener(BHomeActivity homeActivity, boolean isRefresh){
        this.activity = homeActivity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void a(JSONObject response) {
        // A null response is ignored, and the loaders and isLoading are left as they are.
        if (response != null) {
            activity.parseEvents(response, isRefresh);
        }
    }

}
