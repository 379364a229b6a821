/*
 * Moves the swipe layout's target each frame by the gap between its current top and an offset
 * interpolated from fromOffset to toOffset.
 */
package com.telvara.bumped.views.appcompatbckport;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ToStartAnimation extends Animation {

    final SwipeRefreshBase swipeLayout;

    ToStartAnimation(SwipeRefreshBase swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop = 0;

        if (swipeLayout.fromOffset != swipeLayout.toOffset) {
            // For example, from 80 to 0 at time 0.25 gives 60; equal offsets give a goal of 0.
            targetTop = swipeLayout.fromOffset + (int) ((swipeLayout.toOffset - swipeLayout.fromOffset) * interpolatedTime);
        }

        // Returns the amount of offset we need to go
        int offset = targetTop - swipeLayout.target.getTop();

        final int currentTop = swipeLayout.target.getTop();
        // Clamps so the top never goes above 0: a top of 10 with offset -30 becomes -10.
        if (offset + currentTop < 0) {
            offset = 0 - currentTop;
        }
        swipeLayout.setTargetOffsetTopAndBottom(offset);
    }
}
