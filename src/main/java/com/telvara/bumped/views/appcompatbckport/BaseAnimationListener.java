/*
 * Base for the swipe layout's animation listeners: it keeps the SwipeRefreshBase they act on and
 * leaves onAnimationEnd, the only callback with work, to each subclass.
 */
package com.telvara.bumped.views.appcompatbckport;

import android.view.animation.Animation;

/**
 * Animation listener of the swipe layout; subclasses act only when their animation ends.
 */
abstract class BaseAnimationListener implements Animation.AnimationListener {

    final SwipeRefreshBase owner;

    BaseAnimationListener(SwipeRefreshBase owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Nothing happens when the animation starts
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The swipe layout's animations never repeat
    }
}
