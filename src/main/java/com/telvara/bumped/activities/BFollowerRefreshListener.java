package com.telvara.bumped.activities;

import com.telvara.bumped.views.appcompatbckport.RefreshListener;

/**
 * Pull-to-refresh reloads the followers from page 1 with the refresh flag set.
 */
class BFollowerRefreshListener implements RefreshListener {

    final BFollowerActivity activity;

    BFollowerRefreshListener(BFollowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.refresh();
    }

}
