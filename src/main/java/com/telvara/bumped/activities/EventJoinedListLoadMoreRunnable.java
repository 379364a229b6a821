/*
 * Fetches the next page of the joined list, but only when no load is running and hasMore is set.
 */
package com.telvara.bumped.activities;

class EventJoinedListLoadMoreRunnable implements Runnable {
    final EventJoinedListActivity activity;

    EventJoinedListLoadMoreRunnable(EventJoinedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.loading && this.activity.hasMore) {
            // loading is set before the fetch so repeated calls skip while a request is in flight.
            // The page counter goes up first, so page 1 becomes 2 before the request reads it.
            this.activity.loading = true;
            this.activity.page++;
            this.activity.refreshLayout.setRefreshing(true);
            this.activity.fetchJoinedList(false);
        }
    }
}
