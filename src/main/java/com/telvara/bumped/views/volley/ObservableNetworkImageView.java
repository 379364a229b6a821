/*
 * Loads an image for a URL through a Volley ImageLoader, limits the decoded size to the view's
 * size, and shows the default, loaded or error image. setImageUrl and every onLayout call
 * loadImageIfNecessary. That method skips views with no size, drops the request for a changed URL
 * and keeps the request for an unchanged one. The answer goes to a NetworkLoadCallback, which
 * calls back into this view. Subclasses get onLoadStarted before each request and then onLoaded or
 * onLoadFailed. A non-empty URL needs a non-null loader, since get is called on it.
 */
package com.telvara.bumped.views.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;

/**
 * Image view that loads its image from a URL through Volley's ImageLoader, like Volley's
 * NetworkImageView, and tells its subclass when a load starts, succeeds or fails.
 */
public abstract class ObservableNetworkImageView extends ImageView {
	private String url;
	private ImageLoader imageLoader;
	/**
	 * The request for the current URL; null when none has been made or after it was dropped.
	 */
	private ImageContainer imageContainer;

	/**
	 * Package-private so that NetworkLoadCallback can read them; 0 means no image is set.
	 */
	int defaultImageResId;
	int errorImageResId;

	public ObservableNetworkImageView(Context context) {
		this(context, null);
	}

	public ObservableNetworkImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ObservableNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Loads the image now when the view has a size, else on its next layout.
	 */
	public void setImageUrl(String url, ImageLoader imageLoader) {
		this.url = url;
		this.imageLoader = imageLoader;
		loadImageIfNecessary(false);
	}

	public void setDefaultImageResId(int defaultImageResId) {
		this.defaultImageResId = defaultImageResId;
	}

	public void setErrorImageResId(int errorImageResId) {
		this.errorImageResId = errorImageResId;
	}

	/** A request for the URL has been sent. */
	abstract void onLoadStarted();

	/** The loaded bitmap is shown. */
	abstract void onLoaded(Bitmap bitmap);

	/** The request failed; the error image, if any, is shown. */
	abstract void onLoadFailed();

	private void loadImageIfNecessary(boolean isInLayoutPass) {
		final int width = getWidth();
		final int height = getHeight();
		boolean wrapWidth = false, wrapHeight = false;
		if (getLayoutParams() != null) {
			wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
			wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		// Do not load while the view has no size, unless it takes the image's size
		if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) return;

		// If empty URL, cancel any old request and show the default image
		if (TextUtils.isEmpty(url)) {
			if (imageContainer != null) {
				imageContainer.cancelRequest();
				imageContainer = null;
			}
			setDefaultImageOrNull();
			return;
		}

		// If a request for the same URL is already pending or done, keep it
		if (imageContainer != null && imageContainer.getRequestUrl() != null) {
			// With the same URL, a layout pass after setImageUrl does not request again.
			if (imageContainer.getRequestUrl().equals(url)) return;

			imageContainer.cancelRequest();
			// The default image replaces the old picture while the new URL loads.
			setDefaultImageOrNull();
		}

		// A wrapped side is decoded at full size
		final int maxWidth = wrapWidth ? 0 : width;
		final int maxHeight = wrapHeight ? 0 : height;

		// This runs before get because Volley may answer inside get, so the subclass always sees
		// the start before the result.
		onLoadStarted();
		imageContainer = imageLoader.get(url, new NetworkLoadCallback(this, isInLayoutPass),
				maxWidth, maxHeight, getScaleType());
	}

	void setDefaultImageOrNull() {
		if (defaultImageResId != 0) {
			setImageResource(defaultImageResId);
		} else {
			setImageBitmap(null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		loadImageIfNecessary(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (imageContainer != null) {
			// A detached view drops its request and bitmap; the next layout loads again
			imageContainer.cancelRequest();
			setImageBitmap(null);
			// Clearing the container lets the next layout pass the same-URL check and request
			// again.
			imageContainer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Redraws so that a change of drawable state shows at once.
		invalidate();
	}
}
