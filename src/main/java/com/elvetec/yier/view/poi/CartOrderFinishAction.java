/*
 * Finishes CartOrderConfirmActivity when an EmptyMarkerM event arrives; the event has no payload
 * and serves only as a signal.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.EmptyMarkerM;

import rx.functions.Action1;

final class CartOrderFinishAction implements Action1<EmptyMarkerM> {
  private final CartOrderConfirmActivity activity;

  @Override
  public final void call(EmptyMarkerM t) {
    activity.finish();
  }

  CartOrderFinishAction(CartOrderConfirmActivity activity) {
    this.activity = activity;
  }
}
