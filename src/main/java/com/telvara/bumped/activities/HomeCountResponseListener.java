package com.telvara.bumped.activities;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class HomeCountResponseListener implements com.android.volley.Response.Listener<JSONObject>{

    final BHomeActivity activity;


    HomeCountResponseListener(BHomeActivity homeActivity){
        this.activity = homeActivity;
    }
    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            try {
                // A response without an integer count hides the message badge and keeps the
                // previous msgCount.
                activity.msgCount = response.getInt("count");
                activity.setMsgBadge(activity.msgCount);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.msgCountView.setVisibility(View.GONE);
            }
        }
    }

}
