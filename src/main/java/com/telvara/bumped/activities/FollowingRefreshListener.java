/*
 * Adapter that forwards the custom refresh view's callback to the following activity's own refresh
 * method.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.views.appcompatbckport.RefreshListener;

class FollowingRefreshListener implements RefreshListener {
    final BFollowingActivity activity;

    FollowingRefreshListener(BFollowingActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh restarts at page 1 through the activity's refresh().
     */
    @Override
    public void refresh() {
        activity.refresh();
    }
}
