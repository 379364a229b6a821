/*
 * Animation listener shared by the own-profile and other-user profile screens. Each constructor
 * copies that activity's fab reference, so the activity must assign its fab before building the
 * listener.
 */
package com.telvara.bumped.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the profile screen's fab when its scale-up animation starts, so it grows into view.
 */
class FabAnimationListener implements Animation.AnimationListener {

    /**
     * Captured once at construction, so a later reassignment of the activity's fab is not seen
     * here.
     */
    final View fab;

    FabAnimationListener(MyProfActivity activity) {
        fab = activity.fab;
    }

    FabAnimationListener(UserProfActivity activity) {
        fab = activity.fab;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The fab simply stays shown once it has grown to full size
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The scale-up animation never repeats
    }
}
