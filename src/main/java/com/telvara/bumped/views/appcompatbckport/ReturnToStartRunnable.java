/*
 * Runnable that sends the pulled content back to its start; startRefresh in SwipeRefreshBase runs
 * it directly rather than posting it.
 */
package com.telvara.bumped.views.appcompatbckport;

class ReturnToStartRunnable implements Runnable {

    final SwipeRefreshBase swipeLayout;

    ReturnToStartRunnable(SwipeRefreshBase swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void run() {
        // Sets returningToStart first, then animates to refreshOffset plus top padding, without
        // the scale animation.
        swipeLayout.returningToStart = true;
        swipeLayout.animateOffsetTo(swipeLayout.refreshOffset + swipeLayout.getPaddingTop(),
                swipeLayout.returnToStartListener);
    }
}
