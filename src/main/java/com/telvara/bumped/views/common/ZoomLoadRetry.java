package com.telvara.bumped.views.common;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

/**
 * Delivers a loaded response to the callback again as not immediate
 */
class ZoomLoadRetry implements Runnable {
	final ZoomLoadCallback callback;
	final ImageContainer response;

	ZoomLoadRetry(ZoomLoadCallback callback, ImageContainer response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		// False marks the response as not immediate, so the callback never reposts it again.
		callback.onResponse(response, false);
	}
}
