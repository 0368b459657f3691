package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class CartConfirmFinishAction implements Action1<Object> {
  private final CartConfirmActivity activity;

  @Override
  public final void call(Object t) {
    // Closes the activity when called; the value is ignored.
    activity.finish();
  }

  CartConfirmFinishAction(CartConfirmActivity activity) {
    this.activity = activity;
  }
}
