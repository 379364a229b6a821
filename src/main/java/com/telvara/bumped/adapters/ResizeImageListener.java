/*
 * Image layout listener that resizes a row's photo container to match the height reported for a
 * loaded image. The start and end callbacks do nothing.
 */
package com.telvara.bumped.adapters;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telvara.bumped.views.volley.ImageLayoutListener;

class ResizeImageListener implements ImageLayoutListener {
	final EventViewHolder holder;
	final EventListAdapter owner;

	ResizeImageListener(EventListAdapter owner, EventViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLayoutParams(FrameLayout.LayoutParams lp) {
		int h = lp.height;
		// Only the reported height is kept; the width is set to MATCH_PARENT. LinearLayout params
		// are built for the container's parent.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, h);

		holder.photoContainer.setLayoutParams(lp2);
	}

	@Override
	public void onLoadEnd() {
	}
}
