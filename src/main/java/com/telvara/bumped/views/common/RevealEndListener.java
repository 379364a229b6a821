package com.telvara.bumped.views.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for when reveal animation has completely ended
 */
class RevealEndListener extends AnimatorListenerAdapter {

	/**
	 * Android calls onAnimationEnd after a cancel too, so the state is also set then.
	 */
	final RevealBackgroundView view;

	RevealEndListener(RevealBackgroundView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Once revealing has completely ended, switch to the finished state
		view.setState(2);
	}
}
