/*
 * Finishes OrderConfirmActivity when an EmptyMarkerM event arrives; the event serves only as a
 * signal.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.EmptyMarkerM;

import rx.functions.Action1;

final class OrderFinishAction implements Action1<EmptyMarkerM> {
  private final OrderConfirmActivity activity;

  @Override
  public final void call(EmptyMarkerM t) {
    activity.finish();
  }

  OrderFinishAction(OrderConfirmActivity activity) {
    this.activity = activity;
  }
}
