/*
 * Hides the circular loading indicator of CartOrderConfirmActivity by calling showCircleLoading
 * with false.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action0;

final class CartOrderHideLoadingAction implements Action0 {
  private final CartOrderConfirmActivity activity;

  @Override
  public final void call() {
    activity.showCircleLoading(false);
  }

  CartOrderHideLoadingAction(CartOrderConfirmActivity activity) {
    this.activity = activity;
  }
}
