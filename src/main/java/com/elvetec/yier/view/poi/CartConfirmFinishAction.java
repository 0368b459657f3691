/*
 * Closes CartConfirmActivity when an EmptyMarkerM event arrives; the event carries no data and
 * acts only as a signal.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.EmptyMarkerM;

import rx.functions.Action1;

final class CartConfirmFinishAction implements Action1<EmptyMarkerM> {
  private final CartConfirmActivity activity;

  @Override
  public final void call(EmptyMarkerM t) {
    activity.finish();
  }

  CartConfirmFinishAction(CartConfirmActivity activity) {
    this.activity = activity;
  }
}
