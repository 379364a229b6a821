/*
 * Runnable that SwipeRefreshBase posts to undo a pull: it shrinks the progress drawer from the
 * scale the drag reached and animates the content back. It also marks the layout as returning, so
 * touches are ignored until the next down.
 */
package com.telvara.bumped.views.appcompatbckport;

class CancelPullRunnable implements Runnable {

    final SwipeRefreshBase swipeLayout;

    CancelPullRunnable(SwipeRefreshBase swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void run() {
        // Set before either animation starts, so move events that arrive meanwhile are dropped by
        // onTouchEvent.
        swipeLayout.returningToStart = true;
        if (swipeLayout.progressDrawer != null) {
            // The scale is copied first because ProgressAnimation reads it as its start value.
            // Reset restarts the shared animation. The offset still animates when there is no
            // progressDrawer.
            swipeLayout.scale = swipeLayout.pendingScale;

            swipeLayout.scaleAnimation.setDuration(swipeLayout.animationDuration);
            swipeLayout.scaleAnimation.setAnimationListener(swipeLayout.shrinkListener);
            swipeLayout.scaleAnimation.reset();
            swipeLayout.scaleAnimation.setInterpolator(swipeLayout.animationInterpolator);
            swipeLayout.startAnimation(swipeLayout.scaleAnimation);
        }
        swipeLayout.animateOffsetTo(swipeLayout.refreshOffset + swipeLayout.getPaddingTop(),
                swipeLayout.returnToStartListener);
    }
}
