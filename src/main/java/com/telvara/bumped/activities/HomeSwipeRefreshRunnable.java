package com.telvara.bumped.activities;

class HomeSwipeRefreshRunnable implements Runnable{

    final BHomeActivity activity;

    HomeSwipeRefreshRunnable(BHomeActivity homeActivity){
        this.activity = homeActivity;
    }
    @Override
    public void run() {
        /* Reset the current page to 1 */

        activity.currentPage = 1;
        activity.fabMenu.hideMenu(true);
        activity.hasMore = true;
        activity.isLoadMoreRequest = false;
        activity.refreshEvents(activity.isLoadMoreRequest, false, true);
    }

}
