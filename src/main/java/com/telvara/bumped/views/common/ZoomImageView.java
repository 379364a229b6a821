/*
 * Shows a zoomable image fetched through a Volley ImageLoader, with optional placeholder and error
 * resources. loadImage stores the URL and loader and calls refreshImage, which onLayout calls
 * again once the view has a size. refreshImage cancels stale requests and hands new ones to a
 * ZoomLoadCallback that reads the resource ids and observer from this view. The pending request is
 * cancelled when the view leaves the window.
 */
package com.telvara.bumped.views.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;

/**
 * Zoomable image view that loads its image from a URL
 */
public class ZoomImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
	private ImageLoader imageLoader;
	private String imageUrl;
	/**
	 * Holds the in-flight or last request, whose URL is compared to avoid fetching the same image
	 * twice.
	 */
	private ImageContainer pendingRequest;

	/**
	 * Package-private so ZoomLoadCallback can read them, and 0 means no resource is set.
	 */
	int defaultImageResId;
	int errorImageResId;

	ZoomResponseObserver responseObserver;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public ZoomImageView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr);
	}

	/**
	 * The flag becomes the callback's isInLayoutPass flag, which defers immediate responses during
	 * layout.
	 */
	private void refreshImage(boolean isInLayout) {
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();
		// A zero-sized view still loads only when both dimensions are WRAP_CONTENT, and otherwise
		// the call waits for onLayout.
		final boolean isWrapContent = getLayoutParams() != null &&
			getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT &&
			getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;

		// Do not refresh if our view does not have dimensions
		if (viewWidth == 0 && viewHeight == 0 && !isWrapContent) return;

		// If empty URL, set default image
		if (TextUtils.isEmpty(imageUrl)) {
			if (pendingRequest != null) {
				pendingRequest.cancelRequest();
				// Clearing the reference lets a later non-empty URL start a fresh request.
				pendingRequest = null;
			}

			// Set default image
			showDefaultImage();
		} else {
			// If a request for the same URL is already pending, do nothing
			if (pendingRequest != null && pendingRequest.getRequestUrl() != null) {
				// With the same URL the running or finished request is kept, so repeated layouts
				// don't fetch again.
				if (pendingRequest.getRequestUrl().equals(imageUrl)) return;

				// A different URL cancels the old request and shows the placeholder until the new
				// image arrives.
				pendingRequest.cancelRequest();

				// Set default image
				showDefaultImage();
			}

			// Load image
			pendingRequest = imageLoader.get(imageUrl, new ZoomLoadCallback(this, isInLayout));
		}
	}

	private void showDefaultImage() {
		if (defaultImageResId != 0) {
			setImage(com.davemorrissey.labs.subscaleview.ImageSource.resource(defaultImageResId));
		} else {
			setImage(com.davemorrissey.labs.subscaleview.ImageSource.bitmap((Bitmap)null));
		}
	}

	public void loadImage(String url, ImageLoader imageLoader) {
		this.imageUrl = url;
		this.imageLoader = imageLoader;

		// With false, a cached image delivered during this call is shown at once instead of being
		// posted to a later frame.
		refreshImage(false);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (pendingRequest != null) {
			pendingRequest.cancelRequest();
			// Nulling the reference lets refreshImage start a new request if the view is laid out
			// again.
			pendingRequest = null;
		}

		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Each layout pass reruns the check, and an unchanged URL returns early at the
		// pending-request test.
		refreshImage(true);
	}

	public void setDefaultImageResId(int defaultImageResId) {
		// Takes effect on the next placeholder or response, not on the image already shown.
		this.defaultImageResId = defaultImageResId;
	}

	public void setErrorImageResId(int errorImageResId) {
		this.errorImageResId = errorImageResId;
	}

	public void setResponseObserver(ZoomResponseObserver responseObserver) {
		this.responseObserver = responseObserver;
	}
}
