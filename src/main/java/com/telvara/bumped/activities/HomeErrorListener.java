package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

class HomeErrorListener implements com.android.volley.Response.ErrorListener{

    final BHomeActivity activity;

    HomeErrorListener(BHomeActivity homeActivity){
        this.activity = homeActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(activity.appName, "Error: " + error.getMessage());

        // Any error on the profile request swaps the nav header loader for its no-connection view.
        activity.navLoadingLayout.setVisibility(View.GONE);
        activity.navNoConnLayout.setVisibility(View.VISIBLE);
    }

}
