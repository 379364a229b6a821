/*
 * Resets events-list paging to page one, assumes more pages exist, then asks the activity for a
 * first load that is not a load-more request.
 */
package com.telvara.bumped.activities;

class EventInitialLoadRunnable implements Runnable {
    final ViewEventsActivity activity;

    EventInitialLoadRunnable(ViewEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPage = 1;
        activity.hasMore = true;
        activity.isLoadMoreRequest = false;
        activity.loadEvents(activity.isLoadMoreRequest, true, false);
    }
}
