/*
 * Shrinks the text with a spring while it is pressed, springs it back on release and then reports
 * the click. onTouch sets the spring's target, onSpringUpdate scales the view as the spring moves,
 * and a delayed ResetTextScale returns the target to 0 during a long press. The view must be
 * registered as its own OnTouchListener and given a click callback.
 */
package com.telvara.bumped.views.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvara.bumped.callback.DoneCallback;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

/**
 * Custom text view designed for scaled down touch animation with spring effect
 */
public class ListAnimTextView extends TextView implements View.OnTouchListener, SpringListener {
  /**
   * Shared by all instances; friction 25 is lower than the image variant's 30, so the text settles
   * with more bounce.
   */
  private static double springTension = 400, springFriction = 25;
  private SpringSystem springSystem = SpringSystem.create();
  com.facebook.rebound.Spring spring;
  protected DoneCallback clickListener;

  public ListAnimTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Each view creates its own SpringSystem and a single spring whose listener is this view.
    spring = springSystem.createSpring();
    spring.addListener(this);
    SpringConfig springConfig = new SpringConfig(springTension, springFriction);
    spring.setSpringConfig(springConfig);
  }

  /**
   * The reset is posted only when getEndValue() reports 1. The Handler binds to the calling
   * thread, the UI thread for touch events, and runs 350 ms later.
   */
  private void scheduleReset() {
    if (spring.getEndValue() == 1) {
      new Handler().postDelayed(new ResetTextScale(this), 350);
    }
  }

  public void notifyClick() {
    clickListener.onFinished();
  }

  @Override
  public void onSpringUpdate(com.facebook.rebound.Spring spring) {
    // Scale falls linearly as the spring value rises: 0 gives 1.0, 1 gives 0.4, and 0.25 gives 1 -
    // 0.25 * 0.6 = 0.85.
    float scale = 1f - (float) spring.getCurrentValue() * 0.6f;
    setScaleX(scale);
    setScaleY(scale);
    invalidate();
  }

  @Override
  public void onSpringAtRest(com.facebook.rebound.Spring spring) {

  }

  @Override
  public void onSpringActivate(com.facebook.rebound.Spring spring) {

  }

  @Override
  public void onSpringEndStateChange(com.facebook.rebound.Spring spring) {

  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Consuming ACTION_DOWN is what lets the later ACTION_UP reach this method.
        spring.setEndValue(1f);
        scheduleReset();
        return true;
      case MotionEvent.ACTION_UP:
        spring.setEndValue(0f);
        // Fires on each release without checking where the finger ended.
        notifyClick();
        return true;
    }
    // A CANCEL leaves the target at 1, so the text stays shrunk until the 350 ms reset fires.
    return false;
  }

  public void setOnClickTouchListener(DoneCallback listener) {
    clickListener = listener;
  }
}
