/*
 * Posted from NetworkLoadCallback onto the view's thread. It replays the saved response with
 * isImmediate false, so the callback applies it instead of posting again.
 */
package com.telvara.bumped.views.volley;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

/**
 * Delivers a loaded response to the callback again as not immediate
 */
class NetworkLoadRetry implements Runnable {
	final NetworkLoadCallback callback;
	final ImageContainer response;

	NetworkLoadRetry(NetworkLoadCallback callback, ImageContainer response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		callback.onResponse(response, false);
	}
}
