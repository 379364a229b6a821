package com.telvara.bumped.views.common;

import com.a.a.a.t;
import com.a.a.a.u;
import com.a.a.ab;

/**
 * Image loading callback for the zoom image view
 */
class ZoomLoadCallback implements u {
	final ZoomImageView view;
	final boolean animate;

	ZoomLoadCallback(ZoomImageView view, boolean animate) {
		this.view = view;
		this.animate = animate;
	}

	/**
	 * Only calls made with isImmediate false and animate false reach the display code without
	 * reposting.
	 */
	@Override
	public void a(final t response, boolean isImmediate) {
		// Deliver an immediate response during layout again on a later frame
		if (isImmediate && animate) {
			view.post(new ZoomLoadRetry(this, response));
			return;
		}

		// Show the loaded bitmap
		if (response.b() != null) {
			view.setImage(com.b.a.a.a_2.a(response.b()));
		} else
		// Set default image if available
		if (view.defaultImageResId != 0) {
			view.setImage(com.b.a.a.a_2.a(view.defaultImageResId));
		}

		if (view.responseObserver != null) {
			view.responseObserver.onLoadSuccess();
		}
	}

	@Override
	public void a(ab error) {
		// Set error image if available
		if (view.errorImageResId != 0) {
			view.setImage(com.b.a.a.a_2.a(view.errorImageResId));
		}

		if (view.responseObserver != null) {
			view.responseObserver.onLoadError();
		}
	}
}
