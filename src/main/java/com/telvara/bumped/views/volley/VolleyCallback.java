package com.telvara.bumped.views.volley;

/**
 * Observer of a ProfImageView's image
 */
public interface VolleyCallback {
	/**
	 * No loaded picture is shown: a load has started or failed.
	 */
	void onImageUnavailable();

	/**
	 * The loaded picture is shown as a bitmap.
	 */
	void onImageLoaded();
}
