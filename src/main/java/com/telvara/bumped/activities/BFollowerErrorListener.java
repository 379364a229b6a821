/*
 * Handles a failed Volley request on the follower screen. It logs the error message under the
 * activity's appName and shows the no-connection layout with tap-to-retry text. It also hides the
 * loading layout, stops the pull-to-refresh spinner and clears isLoading.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

class BFollowerErrorListener implements com.android.volley.Response.ErrorListener {

    final BFollowerActivity activity;

    BFollowerErrorListener(BFollowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(activity.appName, "Error: " + error.getMessage());
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
        activity.noConnectionText.setText("No connection available.\n Tap to retry.");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        activity.isLoading = false;
    }
}
