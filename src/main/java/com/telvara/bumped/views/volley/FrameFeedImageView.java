/*
 * Turns the load events of ObservableNetworkImageView into calls on an optional
 * ImageLayoutListener. A load sends start first. On success it then sends the layout params and
 * end, and a failure sends end alone. The size comes from the view's current width and the
 * bitmap's own aspect ratio, and nothing is computed while no observer is set.
 */
package com.telvara.bumped.views.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Feed picture inside a frame, loaded from a URL. Once loaded it hands its observer the frame
 * layout params that fit the picture's aspect ratio at the view's width; the observer decides
 * what to resize.
 */
public class FrameFeedImageView extends ObservableNetworkImageView {

	private ImageLayoutListener responseObserver;

	public FrameFeedImageView(Context context) {
		super(context);
	}

	public FrameFeedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameFeedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setResponseObserver(ImageLayoutListener responseObserver) {
		this.responseObserver = responseObserver;
	}

	@Override
	void onLoadStarted() {
		if (responseObserver != null) responseObserver.onLoadStart();
	}

	@Override
	void onLoaded(Bitmap bitmap) {
		if (responseObserver != null) {
			// For example a 1000x500 picture in a 1080 px wide view gives 1080x540
			int width = getWidth();
			// Math.ceil rounds any fraction up: 1080 * 333 / 1000 = 359.64 becomes 360.
			int height = (int) Math.ceil((double) width * bitmap.getHeight() / bitmap.getWidth());
			responseObserver.onLayoutParams(new FrameLayout.LayoutParams(width, height));
			// On success onLoadEnd always comes after onLayoutParams.
			responseObserver.onLoadEnd();
		}
	}

	@Override
	void onLoadFailed() {
		if (responseObserver != null) responseObserver.onLoadEnd();
	}
}
