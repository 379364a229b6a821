/*
 * Receives Volley's answer to one request of an ObservableNetworkImageView. It shows the bitmap,
 * the default image or the error image on the view, and calls the view's onLoaded or onLoadFailed
 * hook.
 */
package com.telvara.bumped.views.volley;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * Image loading callback for the observable network image views
 */
class NetworkLoadCallback implements ImageListener {
	final ObservableNetworkImageView view;
	final boolean isInLayoutPass;

	NetworkLoadCallback(ObservableNetworkImageView view, boolean isInLayoutPass) {
		this.view = view;
		this.isInLayoutPass = isInLayoutPass;
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		// An immediate answer during layout is shown on a later frame, so the image is not set
		// inside the layout pass
		if (isImmediate && isInLayoutPass) {
			// This deferral covers a null bitmap as well. The posted replay passes isImmediate
			// false, so it is applied then and never posted a second time.
			view.post(new NetworkLoadRetry(this, response));
			return;
		}

		if (response.getBitmap() != null) {
			view.setImageBitmap(response.getBitmap());
			view.onLoaded(response.getBitmap());
		} else if (view.defaultImageResId != 0) {
			// No bitmap yet: the request is still running
			view.setImageResource(view.defaultImageResId);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (view.errorImageResId != 0) {
			view.setImageResource(view.errorImageResId);
		}
		// A failure always reaches onLoadFailed, whether an error image was shown or not.
		view.onLoadFailed();
	}
}
