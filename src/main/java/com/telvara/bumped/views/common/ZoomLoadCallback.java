package com.telvara.bumped.views.common;

import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.VolleyError;

/**
 * Image loading callback for the zoom image view
 */
class ZoomLoadCallback implements ImageListener {
	final ZoomImageView view;
	final boolean isInLayoutPass;

	ZoomLoadCallback(ZoomImageView view, boolean isInLayoutPass) {
		this.view = view;
		this.isInLayoutPass = isInLayoutPass;
	}

	/**
	 * Only calls made with isImmediate false and isInLayoutPass false reach the display code without
	 * reposting.
	 */
	@Override
	public void onResponse(final ImageContainer response, boolean isImmediate) {
		// Deliver an immediate response during layout again on a later frame
		if (isImmediate && isInLayoutPass) {
			view.post(new ZoomLoadRetry(this, response));
			return;
		}

		// Show the loaded bitmap
		if (response.getBitmap() != null) {
			view.setImage(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(response.getBitmap()));
		} else
		// Set default image if available
		if (view.defaultImageResId != 0) {
			view.setImage(com.davemorrissey.labs.subscaleview.ImageSource.resource(view.defaultImageResId));
		}

		// An immediate reply without a bitmap only means the image is still loading.
		if (view.responseObserver != null && response.getBitmap() != null) {
			view.responseObserver.onLoadSuccess();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Set error image if available
		if (view.errorImageResId != 0) {
			view.setImage(com.davemorrissey.labs.subscaleview.ImageSource.resource(view.errorImageResId));
		}

		if (view.responseObserver != null) {
			view.responseObserver.onLoadError();
		}
	}
}
