package com.telvara.bumped.activities;

class HomeFirstPageResetRunnable implements Runnable{

    final BHomeActivity activity;

    HomeFirstPageResetRunnable(BHomeActivity homeActivity){
        activity = homeActivity;
    }
    @Override
    public void run() {
        /* Reset the current page to 1 */
        activity.currentPage = 1;
        activity.hasMore = true;
        activity.isLoadMoreRequest = false;
        activity.refreshEvents(activity.isLoadMoreRequest, true, true);
    }
}
