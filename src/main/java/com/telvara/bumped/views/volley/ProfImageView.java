package com.telvara.bumped.views.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * Profile picture loaded from a URL, telling its observer whether the picture is available
 */
public class ProfImageView extends ObservableNetworkImageView {

	private VolleyCallback responseObserver;

	public ProfImageView(Context context) {
		super(context);
	}

	public ProfImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setResponseObserver(VolleyCallback responseObserver) {
		this.responseObserver = responseObserver;
	}

	@Override
	void onLoadStarted() {
		if (responseObserver != null) responseObserver.onImageUnavailable();
	}

	@Override
	void onLoaded(Bitmap bitmap) {
		if (responseObserver != null) responseObserver.onImageLoaded();
	}

	@Override
	void onLoadFailed() {
		if (responseObserver != null) responseObserver.onImageUnavailable();
	}
}
