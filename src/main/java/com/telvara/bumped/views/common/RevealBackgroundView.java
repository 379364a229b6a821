/*
 * Paints a white circle that grows from a given point until it covers the whole view, or fills the
 * view at once, and reports each state change to one listener. revealFrom starts an ObjectAnimator
 * that calls setCurrentRadius on every frame, and each call redraws through onDraw. onDraw draws
 * the circle in states 0 and 1 and the full rectangle in state 2.
 */
package com.telvara.bumped.views.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Background that fills itself with a circle growing from a start location on the screen. The
 * state goes 0 (not started), 1 (filling), 2 (finished), and every change is reported to the
 * RevealStateListener.
 */
public class RevealBackgroundView extends View {

	/**
	 * Length of the reveal in milliseconds, the unit ObjectAnimator's setDuration takes.
	 */
	private static final int FILL_TIME = 400;

	private int state = 0;

	private Paint fillPaint;
	private int currentRadius;
	private ObjectAnimator revealAnimator;

	private int startLocationX;
	private int startLocationY;

	private RevealStateListener stateListener;

	public RevealBackgroundView(Context context) {
		this(context, null);
	}

	public RevealBackgroundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
	}

	/**
	 * Grows the circle from the given screen location until it covers the whole view.
	 */
	public void revealFrom(int[] location) {
		setState(1);
		startLocationX = location[0];
		startLocationY = location[1];
		// The animator finds setCurrentRadius by the property name, so that setter must stay
		// public and keep its name. The end radius width + height is never less than the diagonal,
		// so the circle reaches every corner from any start point inside: a 1080x1920 view grows
		// to 3000 against a diagonal of about 2203. Both sizes are read now, so a view that has
		// not been laid out yet gets a target of 0.
		revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", 0, getWidth() + getHeight())
				.setDuration(FILL_TIME);
		revealAnimator.setInterpolator(new AccelerateInterpolator());
		revealAnimator.addListener(new RevealEndListener(this));
		revealAnimator.start();
	}

	/**
	 * Skips the animation and shows the filled view at once.
	 */
	public void setToFinishedFrame() {
		// A reveal animator that is still running keeps setting the radius, but onDraw ignores the
		// radius once the state is 2.
		setState(2);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (state == 2) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
		} else {
			canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
		}
	}

	void setState(int state) {
		// Setting the current state again does nothing, so the listener hears only real changes.
		if (this.state == state) {
			return;
		}
		this.state = state;
		if (stateListener != null) {
			stateListener.onStateChanged(state);
		}
	}

	public void setOnStateChangeListener(RevealStateListener listener) {
		this.stateListener = listener;
	}

	/**
	 * Called by the reveal animator for every frame.
	 */
	public void setCurrentRadius(int radius) {
		this.currentRadius = radius;
		invalidate();
	}
}
