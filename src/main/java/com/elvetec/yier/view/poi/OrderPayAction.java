/*
 * Last step of single-product checkout. It hides loading, tracks the product checkout for
 * analytics, and starts payment with the signed body plus the order ids and order list that
 * OrderToIdsFunc stored on the activity.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.SignedBody;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.EvdeTraLauncher;

import rx.functions.Action1;

final class OrderPayAction implements Action1<SignedBody> {
  private final OrderConfirmActivity activity;

  @Override
  public final void call(SignedBody signedBody) {
    activity.hideLoading();
    AnalyticsTracker.trackCheckout(activity.product);
    EvdeTraLauncher.startPayment(activity, signedBody, activity.orderIds, true, activity.orderList);
  }

  OrderPayAction(OrderConfirmActivity activity) {
    this.activity = activity;
  }
}
