/*
 * Callbacks a FrameFeedImageView makes for each load: start, then the fitted layout params on
 * success, then end after success or failure.
 */
package com.telvara.bumped.views.volley;

import android.widget.FrameLayout;

/**
 * Observer of a FrameFeedImageView's loads
 */
public interface ImageLayoutListener {
	void onLoadStart();

	/**
	 * Receives the size that shows the loaded image at the view's width in its own aspect ratio.
	 */
	void onLayoutParams(FrameLayout.LayoutParams lp);

	/**
	 * Called after a load, whether it succeeded or failed.
	 */
	void onLoadEnd();
}
