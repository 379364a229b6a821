package com.telvara.bumped.adapters;

import android.widget.FrameLayout;

import com.telvara.bumped.views.volley.ImageLoadCallback;

/**
 * Ignores every load event, including resize, so the image view keeps its current layout.
 */
class EmptyImageLoadListener implements ImageLoadCallback {

	final EventListAdapter owner;

	EmptyImageLoadListener(EventListAdapter orderListAdapter) {
		owner = orderListAdapter;
	}

	@Override
	public void onLoadStarted() {

	}

	@Override
	public void onResize(FrameLayout.LayoutParams lp) {

	}

	@Override
	public void onLoadFinished() {

	}

}
