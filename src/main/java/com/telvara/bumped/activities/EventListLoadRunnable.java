/*
 * Requests the next page of events only when no load is running and more pages remain. It marks
 * the activity as loading first, so repeated triggers are skipped.
 */
package com.telvara.bumped.activities;

class EventListLoadRunnable implements Runnable {
    final ViewEventsActivity activity;

    EventListLoadRunnable(ViewEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isLoading && activity.hasMore) {
            activity.hasMore = true;
            activity.isLoading = true;
            activity.isLoadMoreRequest = true;
            activity.loadEvents(activity.isLoadMoreRequest, false, false);

        }
    }
}
