package com.telvara.bumped.views.common;

import com.a.a.a.t;

/**
 * Delivers a loaded response to the callback again as not immediate
 */
class ZoomLoadRetry implements Runnable {
	final ZoomLoadCallback callback;
	final t response;

	ZoomLoadRetry(ZoomLoadCallback callback, t response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		// False marks the response as not immediate, so the callback never reposts it again.
		callback.a(response, false);
	}
}
