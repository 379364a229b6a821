/*
 * One-shot pre-draw hook. It unregisters itself so it runs only once, then starts the reveal from
 * the given location. It returns false to cancel drawing of the current frame.
 */
package com.telvara.bumped.activities;

import android.view.ViewTreeObserver;

class MyProfPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MyProfActivity activity;
    final int[] location;

    MyProfPreDrawListener(MyProfActivity mpa, int[] loc) {
        activity = mpa;
        location = loc;
    }

    @Override
    public boolean onPreDraw() {
        activity.revealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.revealBackground.revealFrom(location);
        return false;
    }
}
