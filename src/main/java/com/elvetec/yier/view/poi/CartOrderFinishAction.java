package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class CartOrderFinishAction implements Action1<Object> {
  private final CartOrderConfirmActivity activity;

  @Override
  public final void call(Object t) {
    // Closes the activity when called; the value is ignored.
    activity.finish();
  }

  CartOrderFinishAction(CartOrderConfirmActivity activity) {
    this.activity = activity;
  }
}
