/*
 * When the animation it is attached to ends, sets the swipe layout's refreshOffset back to 0; the
 * other callbacks come from BaseAnimationListener.
 */
package com.telvara.bumped.views.appcompatbckport;

import android.view.animation.Animation;

class ResetOffsetListener extends BaseAnimationListener {

    final SwipeRefreshBase swipeLayout;

    ResetOffsetListener(SwipeRefreshBase swipeLayout) {
        super(swipeLayout);
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        swipeLayout.refreshOffset = 0;
    }
}
