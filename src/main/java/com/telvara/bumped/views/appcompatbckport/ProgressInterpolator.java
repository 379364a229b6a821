/*
 * Singleton wrapper: getInstance always hands out the one static instance, and getInterpolation
 * only passes its input through a FastOutSlowInInterpolator, so 0 maps to 0 and 1 to 1.
 */
package com.telvara.bumped.views.appcompatbckport;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

/**
 * Shared bezier curve (slow start, fast middle, slow end) for the progress drawer's circles and
 * fade.
 */
final class ProgressInterpolator implements Interpolator {

    private static final ProgressInterpolator INSTANCE = new ProgressInterpolator();

    private final Interpolator curve = new FastOutSlowInInterpolator();

    static ProgressInterpolator getInstance() {
        return INSTANCE;
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
