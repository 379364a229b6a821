package com.telvara.bumped.views.common;

/**
 * Interface for observing responses sent by the zoom image view
 */
public interface ZoomResponseObserver {
	/**
	 * Both callbacks carry no data; the view's error or default image is already set when they
	 * fire.
	 */
	void onLoadError();
	void onLoadSuccess();
}
