package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

import com.a.a.ab;
import com.a.a.v;

/**
 * Any search failure switches the screen to the tap-to-retry state.
 */
class SearchErrorListener implements v {

    final SearchUserFrInviteActivity activity;

    SearchErrorListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ab error) {
        Log.e(activity.logTag, "Error: " + error.getMessage());
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
        activity.noConnectionText.setText("No connection available.\n Tap to retry.");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        // Clearing the flag lets a later scroll or retry start a new request.
        activity.isLoading = false;
    }

}
