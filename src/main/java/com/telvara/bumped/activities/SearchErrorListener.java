/*
 * Volley error callback for the user search: logs the error, shows the no-connection layout with a
 * tap-to-retry message, hides the loading layout, stops the spinner and clears isLoading so the
 * scroll and load-more paths can start again.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class SearchErrorListener implements ErrorListener {

    final SearchUserFrInviteActivity activity;

    SearchErrorListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.tag, "Error: " + error.getMessage());
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
        activity.noConnectionMessage.setText("No connection available.\n Tap to retry.");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.pullRefreshLayout.setRefreshing(false);
        activity.isLoading = false;
    }

}
