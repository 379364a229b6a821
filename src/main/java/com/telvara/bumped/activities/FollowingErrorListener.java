/*
 * Volley error callback for the following list. It logs the message, shows the tap-to-retry
 * no-connection view, and hides the loading view and the refresh spinner. It also clears isLoading
 * so later scrolls can request pages again.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

class FollowingErrorListener implements com.android.volley.Response.ErrorListener {
    final BFollowingActivity activity;

    FollowingErrorListener(BFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e(activity.appName, "Error: " + volleyError.getMessage());
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
        activity.noConnectionText.setText("No connection available.\n Tap to retry.");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        activity.isLoading = false;
    }
}
