/*
 * Loads the next page of the following list only when idle and more pages remain. It marks
 * loading, advances the page counter, shows the refresh spinner and requests a load that is not a
 * refresh.
 */
package com.telvara.bumped.activities;

class FollowingLoadRunnable implements Runnable {
    final BFollowingActivity activity;

    FollowingLoadRunnable(BFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isLoading && activity.hasMore) {
            activity.isLoading = true;
            ++activity.page;
            activity.refreshLayout.setRefreshing(true);
            activity.loadFollowing(false);
        }
    }
}
