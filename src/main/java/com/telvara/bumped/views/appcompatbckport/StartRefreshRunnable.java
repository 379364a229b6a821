package com.telvara.bumped.views.appcompatbckport;

class StartRefreshRunnable implements Runnable {

    final SwipeRefreshBase swipeLayout;

    StartRefreshRunnable(SwipeRefreshBase swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void run() {
        // Sets refreshing first, then animates to refreshOffset plus top padding, without the
        // scale animation.
        swipeLayout.refreshing = true;
        swipeLayout.animateOffsetTo(swipeLayout.refreshOffset + swipeLayout.getPaddingTop(),
                swipeLayout.refreshListener);
    }
}
