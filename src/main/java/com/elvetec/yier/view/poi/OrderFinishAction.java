package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class OrderFinishAction implements Action1<Object> {
  private final OrderConfirmActivity activity;

  @Override
  public final void call(Object t) {
    // Closes the activity when called; the value is ignored.
    activity.finish();
  }

  OrderFinishAction(OrderConfirmActivity activity) {
    this.activity = activity;
  }
}
