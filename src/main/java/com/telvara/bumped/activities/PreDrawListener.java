/*
 * One-shot pre-draw hook that starts the reveal background animation from the given coordinates
 * just before the view is drawn.
 */
package com.telvara.bumped.activities;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final UserProfActivity activity;
    final int[] coordinates;

    PreDrawListener(UserProfActivity activity, int[] coordinates) {
        this.activity = activity;
        this.coordinates = coordinates;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps the reveal from restarting on later frames, and returning
        // false cancels this draw pass.
        activity.revealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.revealBackground.revealFrom(coordinates);
        return false;
    }
}
