/*
 * Image layout listener whose three callbacks are all empty, so image loads reported to it change
 * nothing. The owner adapter is stored but not read.
 */
package com.telvara.bumped.adapters;

import android.widget.FrameLayout;

import com.telvara.bumped.views.volley.ImageLayoutListener;

class EmptyImageLoadListener implements ImageLayoutListener {

	final EventListAdapter owner;

	EmptyImageLoadListener(EventListAdapter orderListAdapter) {
		owner = orderListAdapter;
	}

	@Override
	public void onLoadStart() {

	}

	@Override
	public void onLayoutParams(FrameLayout.LayoutParams lp) {

	}

	@Override
	public void onLoadEnd() {

	}

}
