package com.telvara.bumped.views.common;

/**
 * Interface for listening state changes sent by pull back dragging and animation
 */
public interface PullBackListener {

  void onDragStart();

  /**
   * Receives a fraction, not a percent: 0.5 when dragged half the height.
   */
  void onDrag(float dragAmountPercent);

  void onDismiss();

  void onRestore();
}
