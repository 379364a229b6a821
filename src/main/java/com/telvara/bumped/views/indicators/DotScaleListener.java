/*
 * Forwards each animated value of one dot's animator to the indicator view, using the dot index
 * fixed when the listener is built.
 */
package com.telvara.bumped.views.indicators;

import android.animation.ValueAnimator;

/**
 * Hands each animated scale to one dot of the loading indicator
 */
class DotScaleListener implements ValueAnimator.AnimatorUpdateListener {

	final AVLoadingIndicatorView view;
	final int index;

	DotScaleListener(AVLoadingIndicatorView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setDotScale(index, (float) animation.getAnimatedValue());
	}
}
