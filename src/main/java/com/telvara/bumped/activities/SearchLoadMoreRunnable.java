/*
 * Fetches the next page of users only when no load is running and hasMore is set: it marks loading
 * first, advances page, shows the spinner and calls loadUsers(false).
 */
package com.telvara.bumped.activities;

class SearchLoadMoreRunnable implements Runnable {

    final SearchUserFrInviteActivity activity;

    SearchLoadMoreRunnable(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isLoading && activity.hasMore) {
            activity.isLoading = true;
            activity.page++;
            activity.pullRefreshLayout.setRefreshing(true);
            activity.loadUsers(false);
        }
    }

}
