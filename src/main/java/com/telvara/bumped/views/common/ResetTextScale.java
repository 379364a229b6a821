/*
 * Runnable that sets a ListAnimTextView's spring end value to 0, restoring full scale.
 */
package com.telvara.bumped.views.common;

class ResetTextScale implements Runnable {

  final ListAnimTextView view;

  ResetTextScale(ListAnimTextView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.spring.setEndValue(0);
  }
}
