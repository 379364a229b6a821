/*
 * Retry tap for the following list. It hides the no-connection view, shows the loading view and
 * requests the list with the refresh flag set, without a connectivity check.
 */
package com.telvara.bumped.activities;

import android.view.View;

class FollowingRetryClickListener implements View.OnClickListener {
    final BFollowingActivity activity;

    FollowingRetryClickListener(BFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.noConnectionLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadFollowing(true);
    }
}
