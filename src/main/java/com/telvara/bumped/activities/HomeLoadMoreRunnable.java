/*
 * Runnable that starts a load-more refresh of the home feed, but only when no load is running and
 * hasMore is set.
 */
package com.telvara.bumped.activities;

class HomeLoadMoreRunnable implements Runnable {

    final BHomeActivity activity;

    HomeLoadMoreRunnable(BHomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void run() {
        /* Load more events */
        if (!activity.isLoading) {
            if (activity.hasMore) {
                activity.hasMore = true;
                // Marked as loading before the request starts, so running this task again before
                // the load finishes does nothing.
                activity.isLoading = true;
                activity.isLoadMoreRequest = true;

                activity.refreshEvents(activity.isLoadMoreRequest, false, false);
            }
        }
    }

}
