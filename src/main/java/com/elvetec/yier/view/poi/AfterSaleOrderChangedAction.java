/*
 * After an order-changing call succeeds, reloads the after-sale detail and posts an EmptyMarkerL
 * event on RxBus for its subscribers.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class AfterSaleOrderChangedAction implements Action1<ApiResult> {
  private final AfterSaleActivity activity;

  @Override
  public final void call(ApiResult t) {
    activity.loadDetail();
    RxBus.getInstance().post(new EmptyMarkerL());
  }

  AfterSaleOrderChangedAction(AfterSaleActivity activity) {
    this.activity = activity;
  }
}
