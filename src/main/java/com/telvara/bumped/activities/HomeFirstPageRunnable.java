package com.telvara.bumped.activities;

class HomeFirstPageRunnable implements Runnable {

    final BHomeActivity activity;

    HomeFirstPageRunnable(BHomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void run() {
/* Reset the current page to 1 */
        activity.currentPage = 1;
        activity.hasMore = true;
        activity.isLoadMoreRequest = false;
        activity.refreshEvents(activity.isLoadMoreRequest, true, false);
    }

}
