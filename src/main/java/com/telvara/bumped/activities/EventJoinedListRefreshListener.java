/*
 * Handles pull-to-refresh on the joined list.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.views.appcompatbckport.RefreshListener;

/**
 * Pull-to-refresh refetches page 1 with reload set to true.
 */
class EventJoinedListRefreshListener implements RefreshListener {
    final EventJoinedListActivity activity;

    EventJoinedListRefreshListener(EventJoinedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        // The page must be reset before fetching because the request reads page when it is sent.
        this.activity.page = 1;
        this.activity.fetchJoinedList(true);
    }
}
