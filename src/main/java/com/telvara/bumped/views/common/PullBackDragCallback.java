package com.telvara.bumped.views.common;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * View drag callback for use by the pull back layout
 */
class PullBackDragCallback extends ViewDragHelper.Callback {

  final PullBackLayout layout;

  PullBackDragCallback(PullBackLayout layout) {
    super();
    this.layout = layout;
  }

  @Override
  public boolean tryCaptureView(View child, int pointerId) {
    return true;
  }

  @Override
  public int getViewVerticalDragRange(View child) {
    // Limit pullback movement by full height
    return layout.getHeight();
  }

  @Override
  public int clampViewPositionVertical(View child, int top, int dy) {
    // Do not allow the user to drag upwards or else they could drag it off-screen
    return Math.max(0, top);
  }

  @Override
  public int getViewHorizontalDragRange(View child) {
    return 0;
  }

  @Override
  public int clampViewPositionHorizontal(View child, int left, int dx) {
    // Pins the content to the left edge so drags move it only vertically.
    return 0;
  }

  @Override
  public void onViewCaptured(View child, int state) {
    if (layout.listener != null) layout.listener.onDragStart();
  }

  @Override
  public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
    // Worked example: top 300 in a 1200-pixel-high layout reports 0.25.
    if (layout.listener != null) layout.listener.onDrag((float) top / (float) layout.getHeight());
  }

  @Override
  public void onViewReleased(View releasedChild, float xvel, float yvel) {
    // Dismiss depending on where the view was released
    int fallDistance = yvel > layout.minFlingVelocity
        ? layout.getHeight() / 6
        : layout.getHeight() / 3;
    if (releasedChild.getTop() > fallDistance) {
      if (layout.listener != null) layout.listener.onDismiss();
    } else {
      if (layout.listener != null) layout.listener.onRestore();
      // Animate back to the top
      layout.dragHelper.settleCapturedViewAt(0, 0);
      // Invalidating triggers computeScroll, which keeps the return animation running.
      layout.invalidate();
    }
  }
}
