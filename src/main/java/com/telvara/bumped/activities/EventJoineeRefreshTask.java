/*
 * When run, requests the next page of the event's joinee list and shows the refresh spinner first.
 * The run is skipped while a load is in progress or when no more pages remain.
 */
package com.telvara.bumped.activities;

class EventJoineeRefreshTask implements Runnable {
    final EventJoineeListActivity activity;

    EventJoineeRefreshTask(EventJoineeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.loading && this.activity.hasMore) {
            this.activity.loading = true;
            this.activity.page++;
            this.activity.refreshLayout.setRefreshing(true);
            this.activity.fetchJoineeList(false);
        }
    }
}
