package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.SignedBody;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.PayLauncher;

import rx.functions.Action1;

final class OrderPayAction implements Action1<SignedBody> {
  private final OrderConfirmActivity activity;

  @Override
  public final void call(SignedBody signedBody) {
    activity.hideLoading();
    AnalyticsTracker.trackProductPay(activity.product);
    // Needs orderIds and detailOrderList from OrderToIdsFunc, so it must run after that step.
    PayLauncher.launch(activity, signedBody, activity.orderIds, true, activity.detailOrderList);
  }

  OrderPayAction(OrderConfirmActivity activity) {
    this.activity = activity;
  }
}
