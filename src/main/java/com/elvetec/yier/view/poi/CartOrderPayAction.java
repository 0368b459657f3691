/*
 * Final step of the cart checkout chain. It hides the loading indicator, records the checkout of
 * the cart products for analytics, and starts payment with the signed body together with the order
 * ids and order detail stored earlier on the activity.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.usercenter.SignedBody;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.EvdeTraLauncher;

import rx.functions.Action1;

final class CartOrderPayAction implements Action1<SignedBody> {
  private final CartOrderConfirmActivity activity;

  @Override
  public final void call(SignedBody signedBody) {
    activity.hideLoading();
    AnalyticsTracker.trackCheckoutList(activity.products);
    EvdeTraLauncher.startPayment(activity, signedBody, activity.orderIds, true, activity.orderDetail);
  }

  CartOrderPayAction(CartOrderConfirmActivity activity) {
    this.activity = activity;
  }
}
