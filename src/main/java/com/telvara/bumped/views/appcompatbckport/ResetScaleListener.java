package com.telvara.bumped.views.appcompatbckport;

import android.view.animation.Animation;

class ResetScaleListener extends BaseAnimationListener {

    final SwipeRefreshBase swipeLayout;

    ResetScaleListener(SwipeRefreshBase swipeLayout) {
        super(swipeLayout);
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared at the end, so the next CancelPullRunnable copies a scale of 0.
        swipeLayout.pendingScale = 0;
    }
}
