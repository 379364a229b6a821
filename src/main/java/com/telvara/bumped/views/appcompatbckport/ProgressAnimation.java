/*
 * Eases the progress drawer's scale from the swipe layout's current scale down to 0 across the
 * animation.
 */
package com.telvara.bumped.views.appcompatbckport;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation {

    final SwipeRefreshBase swipeLayout;

    ProgressAnimation(SwipeRefreshBase swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float targetScale = 0;
        // At interpolatedTime 0.5 from a scale of 0.8, this gives 0.4.
        final float scale = (swipeLayout.scale + (interpolatedTime *
                (targetScale - swipeLayout.scale)));
        swipeLayout.progressDrawer.setScale(scale);
    }
}
