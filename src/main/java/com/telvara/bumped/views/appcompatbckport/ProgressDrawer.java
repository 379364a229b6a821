/*
 * Paints a looping progress effect of expanding colored circles over a cycling background inside a
 * clip rectangle, plus a center circle sized by scale. start and stop flip running, stamp
 * startTime or stopTime and reset scale; draw derives each frame from those times and keeps asking
 * for frames while running or during the one-second fade after stop. setBounds must give a
 * non-empty area before anything shows, since clipRect starts at zero size.
 */
package com.telvara.bumped.views.appcompatbckport;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

final class ProgressDrawer {

	private static final Interpolator interpolator = ProgressInterpolator.getInstance();

	private final Paint paint = new Paint();
	private final RectF arcBounds = new RectF();
	private Rect clipRect = new Rect();
	private View view;

	private float scale;

	private long startTime;
	private long stopTime;
	private boolean running;

	private int color1;
	private int color2;
	private int color3;
	private int color4;

	public ProgressDrawer(View view){
		this.view = view;

		// These are black at falling alpha until setColors replaces all four.
		color1 = 0xB3000000;
		color2 = 0x80000000;
		color3 = 0x4D000000;
		color4 = 0x1A000000;
	}

	private void drawScaledCircle(Canvas canvas, float cx, float cy, int color,
	                              float scale) {
		paint.setColor(color);
		canvas.save();

		canvas.translate(cx, cy);
		final float interpolatedScale = interpolator.getInterpolation(scale);
		canvas.scale(interpolatedScale, interpolatedScale);

		// A radius of cx at interpolated scale 1 fills the clip width.
		canvas.drawCircle(0, 0, cx, paint);

		canvas.restore();
	}

	private void drawCenterCircle(Canvas c, int cx, int cy) {
		paint.setColor(color1);
		// For example, scale 0.5 at width 200 gives radius 50.
		c.drawCircle(cx, cy, scale * cx, paint);
	}

	void start() {
		if (!running) {
			// Put the scale into it's start state
			scale = 0f;

			// Setup the animation
			startTime = AnimationUtils.currentAnimationTimeMillis();
			running = true;

			view.postInvalidate();
		}
	}

	void setScale(float scale) {
		this.scale = scale;
		startTime = 0;
		ViewCompat.postInvalidateOnAnimation(view);
	}

	void setColors(int color1, int color2, int color3, int color4){
		this.color1 = color1;
		this.color2 = color2;
		this.color3 = color3;
		this.color4 = color4;
	}

	void draw(Canvas c) {
		final int width = clipRect.width();
		final int height = clipRect.height();
		final int cx = width / 2;
		final int cy = height / 2;

		int saveCount = c.save();
		c.clipRect(clipRect);

		if (running || stopTime > 0) {

			boolean invalidate = false;
			long now = AnimationUtils.currentAnimationTimeMillis();

			// A cycle is 2000 ms: progress maps the position in it to 0..100, so 1500 ms gives 75,
			// and duration counts whole cycles.
			long modulo = (now - startTime) % 2000;
			long duration = (now - startTime) / 2000;
			float progress = modulo / 20f;
			float interpolation;

			if (running) {
				// No layer is needed while running
				invalidate = false;
			} else {
				// Animate alpha down out of view
				final long animationTime = now - stopTime;
				// Once the fade has run for 1000 ms, stopTime is cleared so later draws take the
				// idle branch.
				if (animationTime >= 1000) {
					// The fade out has finished, so just reset and bail out
					stopTime = 0;
					c.restoreToCount(saveCount);
					return;
				}

				modulo = (now - stopTime) % 1000;
				final float alphaProgress = modulo / 10f;
				interpolation = (interpolator.getInterpolation(alphaProgress / 100f));
				final float arcRadius = (width / 2) * interpolation;

				// The eased fade fraction widens arcBounds from cx out to the full width; what
				// follows is drawn into a layer over it saved with alpha 0.
				arcBounds.set(cx - arcRadius, 0, cx + arcRadius, height);
				c.saveLayerAlpha(arcBounds, 0, 0);
				invalidate = true;
			}

			if (duration == 0) {
				c.drawColor(color1);
			} else {
				// After the first cycle, the background steps through color4, color1, color2 and
				// color3 by quarter.
				if (progress >= 0f && progress < 25f) {
					c.drawColor(color4);
				} else if (progress >= 25f && progress < 50f) {
					c.drawColor(color1);
				} else if (progress >= 50f && progress < 75f) {
					c.drawColor(color2);
				} else {
					c.drawColor(color3);
				}
			}

			//for color1 circle
			if (progress >= 0f && progress <= 25f) {
				drawScaledCircle(c, cx, cy, color1, (progress + 25f) * 2f / 100f);
			}

			//for color2 circle
			if (progress >= 0f && progress <= 50f) {
				drawScaledCircle(c, cx, cy, color2, progress * 2f / 100f);
			}

			//for color3 circle
			if (progress >= 25f && progress <= 75f) {
				drawScaledCircle(c, cx, cy, color3, (progress - 25f) * 2f / 100f);
			}

			//for color4 circle
			if (progress >= 50f && progress <= 100f) {
				drawScaledCircle(c, cx, cy, color4, (progress - 50f) * 2f / 100f);
			}

			//for color1 circle
			if (progress >= 75f && progress <= 100f) {
				drawScaledCircle(c, cx, cy, color1, (progress - 75f) * 2f / 100f);
			}

			// Draw the center circle
			if (scale > 0) {
				// Restoring first takes the center circle out of the fade layer.
				if (invalidate) {
					// If we're here then a layer was created above, so we need to
					// clear the clipRect and restore original op
					c.restoreToCount(saveCount);
					saveCount = c.save();
					c.clipRect(clipRect);

					drawCenterCircle(c, cx, cy);
				}
			}
			ViewCompat.postInvalidateOnAnimation(view);

		} else {
			// When idle, only the center circle is drawn, for scales in (0, 1].
			if (scale > 0 && scale <= 1) {
				drawCenterCircle(c, cx, cy);
			}
		}

		c.restoreToCount(saveCount);
	}

	void stop() {
		if (running) {
			// Reset the scale
			scale = 0f;

			// Setup the animation to fade the arc out
			stopTime = AnimationUtils.currentAnimationTimeMillis();
			running = false;

			view.postInvalidate();
		}
	}

	void setBounds(int left, int top, int right, int bottom) {
		clipRect.left = left;
		clipRect.top = top;
		clipRect.right = right;
		clipRect.bottom = bottom;
	}
}
