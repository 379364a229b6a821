/*
 * Plays an optional in or out animation each time the layout's visibility really changes, then
 * applies the new visibility through the superclass.
 */
package com.telvara.bumped.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Frame layout with animation to be applied when its visibility state changes
 */
public class AnimFrameLayout extends FrameLayout {

  public AnimFrameLayout(Context context) {
    this(context, null);
  }

  public AnimFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AnimFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private Animation inAnimation;
  private Animation outAnimation;

  public void setInAnimation(Animation inAnimation) {
    this.inAnimation = inAnimation;
  }

  public void setOutAnimation(Animation outAnimation) {
    this.outAnimation = outAnimation;
  }

  @Override
  public void setVisibility(int visibility) {
    // Comparing with the current state keeps a repeated setVisibility(VISIBLE) from replaying the
    // in animation.
    if (getVisibility() != visibility) {
      if (visibility == View.VISIBLE) {
        if (inAnimation != null) startAnimation(inAnimation);
      } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
        // INVISIBLE and GONE both play the out animation, and a null animation is skipped.
        if (outAnimation != null) startAnimation(outAnimation);
      }
    }
    // Runs on every call, so visibility still changes when no animation is set.
    super.setVisibility(visibility);
  }
}
