/*
 * Handles a failed user search request by logging it, showing the no-connection view with a retry
 * hint, and ending both the loading view and the refresh indicator.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

class SearchUserErrorListener implements com.android.volley.Response.ErrorListener {
        final SearchUserFrChatActivity activity;
    SearchUserErrorListener(SearchUserFrChatActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.e(activity.appName, "Error: " + error.getMessage());
               activity. noConnLayout.setVisibility(View.VISIBLE);
               activity. noConnMessage.setText("No connection available.\n Tap to retry.");
              activity.  loadingLayout.setVisibility(View.GONE);
               activity. refreshLayout.setRefreshing(false);
              // Resetting loading lets SearchUserLoadMoreTask and the scroll listener start a
              // request again.
              activity.  loading = false;
            }
        };
