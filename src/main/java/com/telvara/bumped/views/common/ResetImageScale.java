/*
 * Runnable that sets a ListAnimImageView's spring end value to 0, restoring full scale.
 */
package com.telvara.bumped.views.common;

class ResetImageScale implements Runnable {

  final ListAnimImageView view;

  ResetImageScale(ListAnimImageView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.spring.setEndValue(0);
  }
}
