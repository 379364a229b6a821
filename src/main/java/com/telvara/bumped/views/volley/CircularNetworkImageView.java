/*
 * Clips Volley's NetworkImageView drawing to a circle centred in the view, with a radius of half
 * the smaller side; a 200x120 view gets centre (100, 60) and radius 60.
 */
package com.telvara.bumped.views.volley;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Network image view drawn inside the largest circle that fits the view, default and error
 * images included
 */
public class CircularNetworkImageView extends NetworkImageView {

	private final Path clipPath = new Path();

	public CircularNetworkImageView(Context context) {
		super(context);
	}

	public CircularNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f,
				Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// Restoring to the saved count removes the clip again, so later drawing on the same canvas
		// is not cut to the circle.
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
