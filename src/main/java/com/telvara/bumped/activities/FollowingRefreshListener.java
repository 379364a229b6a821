package com.telvara.bumped.activities;

import com.telvara.bumped.views.appcompatbckport.RefreshListener;

class FollowingRefreshListener implements RefreshListener {
    final BFollowingActivity activity;

    FollowingRefreshListener(BFollowingActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh uses the same loadFollowing(true) call as the retry button.
     */
    @Override
    public void refresh() {
        activity.loadFollowing(true);
    }
}
