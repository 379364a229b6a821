/*
 * Keeps a flag saying whether the last load ended with a shown bitmap, and reports each change to
 * an optional VolleyCallback. The callback hears unavailable when a load starts or fails, and
 * loaded on success.
 */
package com.telvara.bumped.views.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * Profile picture loaded from a URL, telling its observer whether the picture is available
 */
public class ProfImageView extends ObservableNetworkImageView {

	private VolleyCallback responseObserver;

	/**
	 * True from a successful load until the next load starts or fails.
	 */
	private boolean loaded;

	public ProfImageView(Context context) {
		super(context);
	}

	public ProfImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * An observer set after the picture has loaded, as from Volley's cache, is told so at once.
	 */
	public void setResponseObserver(VolleyCallback responseObserver) {
		this.responseObserver = responseObserver;
		if (loaded && responseObserver != null) responseObserver.onImageLoaded();
	}

	@Override
	void onLoadStarted() {
		// A new request resets the flag, so an observer added while it runs is not told about the
		// earlier picture.
		loaded = false;
		if (responseObserver != null) responseObserver.onImageUnavailable();
	}

	@Override
	void onLoaded(Bitmap bitmap) {
		loaded = true;
		if (responseObserver != null) responseObserver.onImageLoaded();
	}

	@Override
	void onLoadFailed() {
		loaded = false;
		if (responseObserver != null) responseObserver.onImageUnavailable();
	}
}
