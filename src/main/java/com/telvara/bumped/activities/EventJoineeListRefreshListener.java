/*
 * Handles pull-to-refresh on the joinee list.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.views.appcompatbckport.RefreshListener;

/**
 * Pull-to-refresh refetches page 1 with reload set to true.
 */
class EventJoineeListRefreshListener implements RefreshListener {
    final EventJoineeListActivity activity;

    EventJoineeListRefreshListener(EventJoineeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        // The page must be reset before fetching so the request goes out for page 1.
        this.activity.page = 1;
        this.activity.fetchJoineeList(true);
    }
}
