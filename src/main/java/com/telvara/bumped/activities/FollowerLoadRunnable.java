/*
 * Loads the next followers page only when idle and more pages remain. It marks loading, advances
 * the page counter, shows the refresh spinner and requests a load that is not a refresh.
 */
package com.telvara.bumped.activities;

class FollowerLoadRunnable implements Runnable {
    final BFollowerActivity activity;

    FollowerLoadRunnable(BFollowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isLoading && activity.hasMore) {
            activity.isLoading = true;
            ++activity.page;
            activity.refreshLayout.setRefreshing(true);
            activity.loadFollowers(false);
        }
    }
}
