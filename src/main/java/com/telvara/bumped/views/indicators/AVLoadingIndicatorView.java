/*
 * Draws three dots side by side, each scaled by its own repeating animator, and runs those
 * animators only while the view is both visible and attached. Each animator reports through a
 * DotScaleListener into setDotScale, which stores the scale and redraws. onDraw sizes the dots
 * from the view's smaller side. Visibility changes and attaching re-check the run condition in
 * updateAnimation, while detaching always cancels.
 */
package com.telvara.bumped.views.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Loading spinner: three dots that pulse one after another while the view is shown. The
 * animation runs only while the view is visible and attached.
 */
public class AVLoadingIndicatorView extends View {

	private static final float SPACING_DP = 4;
	private static final long PULSE_DURATION = 750;
	/**
	 * Each delay applies once, before the first run. Every dot repeats with the same 750 ms
	 * period, so the 120 ms steps between the dots hold for as long as the animators run.
	 */
	private static final long[] PULSE_DELAYS = {120, 240, 360};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float[] scales = {1f, 1f, 1f};
	private final ValueAnimator[] animators = new ValueAnimator[3];
	private final float spacing;

	public AVLoadingIndicatorView(Context context) {
		this(context, null);
	}

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint.setStyle(Paint.Style.FILL);
		// The dots take the theme's accent colour, white when the theme has none
		TypedValue accent = new TypedValue();
		if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, accent, true)) {
			paint.setColor(accent.data);
		} else {
			paint.setColor(Color.WHITE);
		}
		// Converts the 4 dp gap to pixels, for example 12 px at density 3.
		spacing = SPACING_DP * getResources().getDisplayMetrics().density;
		for (int i = 0; i < animators.length; i++) {
			// Each dot shrinks to 30% and grows back, starting a little after the one before it
			ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
			animator.setDuration(PULSE_DURATION);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setStartDelay(PULSE_DELAYS[i]);
			animator.addUpdateListener(new DotScaleListener(this, i));
			animators[i] = animator;
		}
	}

	void setDotScale(int index, float scale) {
		scales[index] = scale;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Three diameters and two gaps fill the smaller side: 6r + 2s = min. A 100 px tall view
		// with 8 px spacing gets r = (100 - 16) / 6 = 14.
		float radius = (Math.min(getWidth(), getHeight()) - spacing * 2) / 6;
		// x is the first dot's centre, one diameter plus one gap left of the middle. With r = 14
		// and s = 8 the centres fall at middle - 36, middle and middle + 36.
		float x = getWidth() / 2f - (radius * 2 + spacing);
		float y = getHeight() / 2f;
		for (int i = 0; i < scales.length; i++) {
			canvas.save();
			float translateX = x + (radius * 2) * i + spacing * i;
			// Translating before scaling makes each dot shrink about its own centre. save and
			// restore keep one dot's transform from carrying over to the next dot.
			canvas.translate(translateX, y);
			canvas.scale(scales[i], scales[i]);
			canvas.drawCircle(0, 0, radius, paint);
			canvas.restore();
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// super runs first so that updateAnimation reads the new visibility.
		super.setVisibility(visibility);
		updateAnimation();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		for (ValueAnimator animator : animators) {
			animator.cancel();
		}
	}

	private void updateAnimation() {
		// The window token is null while the view is detached. isStarted is already true during a
		// start delay, so a dot that is still waiting is not started twice.
		boolean run = getVisibility() == VISIBLE && getWindowToken() != null;
		for (ValueAnimator animator : animators) {
			if (run && !animator.isStarted()) {
				animator.start();
			} else if (!run && animator.isStarted()) {
				animator.cancel();
			}
		}
	}
}
