package com.elvetec.yier.view.poi;

import com.elvetec.yier.util.event.OrderChangedEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class AfterSaleOrderChangedAction implements Action1<Object> {
  private final AfterSaleActivity activity;

  @Override
  public final void call(Object t) {
    activity.onActionSuccess();
    // Posted after the local success handling, so subscribers to order changes are notified.
    RxBus.getInstance().post(new OrderChangedEvent());
  }

  AfterSaleOrderChangedAction(AfterSaleActivity activity) {
    this.activity = activity;
  }
}
