/*
 * Handles a failed joinee-list request. It shows the tap-to-retry panel and stops both loading
 * indicators. Clearing loading lets the scroll listener start a new fetch later.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

class EventJoineeListErrorListener implements com.android.volley.Response.ErrorListener {
    final EventJoineeListActivity activity;

    EventJoineeListErrorListener(EventJoineeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(this.activity.appName, "Error: " + error.getMessage());

        this.activity.noConnLayout.setVisibility(View.VISIBLE);
        this.activity.noConnText.setText("No connection available.\n Tap to retry.");
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.loading = false;
    }
}
