/*
 * Clips Volley's NetworkImageView drawing to the view's bounds with rounded corners of 4 dp. The
 * clip is rebuilt on every draw, so it follows size changes.
 */
package com.telvara.bumped.views.volley;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Network image view with rounded corners, default and error images included
 */
public class RCNetworkImageView extends NetworkImageView {

	private static final float CORNER_RADIUS_DP = 4;

	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private final float cornerRadius;

	public RCNetworkImageView(Context context) {
		this(context, null);
	}

	public RCNetworkImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RCNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The same radius is used on both axes; 4 dp is 10.5 px at density 2.625.
		cornerRadius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// Restoring to the saved count removes the clip before anything else draws on the canvas.
		canvas.restoreToCount(saveCount);
	}
}
