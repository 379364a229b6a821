/*
 * Lets its child be dragged straight down, then dismisses it or settles it back to the top while
 * reporting to a PullBackListener. Touch events go to a ViewDragHelper whose PullBackDragCallback
 * reads this layout's height, fling threshold and listener, and computeScroll drives the settle
 * animation frame by frame.
 */
package com.telvara.bumped.views.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout whose content can be dragged down to dismiss or released to restore
 */
public class PullBackLayout extends FrameLayout {

  final ViewDragHelper dragHelper;
  final int minFlingVelocity;
  /**
   * When null, drags still move the child but no events are reported.
   */
  PullBackListener listener;

  public PullBackLayout(Context context) {
    this(context, null);
  }

  public PullBackLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PullBackLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Sensitivity 0.125f scales the touch slop by 1/0.125, so a drag starts only after eight times
    // the usual distance.
    dragHelper = ViewDragHelper.create(this, 0.125f, new PullBackDragCallback(this));
    final ViewConfiguration viewConfig = ViewConfiguration.get(context);
    // The callback compares release velocity with this value to pick a sixth or a third of the
    // height as the dismiss distance.
    minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
  }

  @Override
  public void computeScroll() {
    // Each frame moves the child one step, and reposting repeats this until the settle ends.
    if (dragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return dragHelper.shouldInterceptTouchEvent(ev);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    dragHelper.processTouchEvent(event);
    // Consuming every event keeps the rest of the gesture flowing to the helper.
    return true;
  }

  public void setCallback(PullBackListener listener) {
    this.listener = listener;
  }
}
