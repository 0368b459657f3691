/*
 * Maps the cart order ids to a payment-charge request and returns an Observable of the signed body
 * that CartOrderPayAction consumes. It also prints the ids and keeps the id list on the activity.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.PostOrderIds;
import com.elvetec.yier.api.usercenter.SignedBody;

import rx.Observable;
import rx.functions.Func1;

final class CartOrderPaymentFunc implements Func1<PostOrderIds, Observable<SignedBody>> {
  private final CartOrderConfirmActivity activity;

  @Override
  public final Observable<SignedBody> call(PostOrderIds ids) {
    System.out.println(ids);
    // Stored here because CartOrderPayAction passes these ids to EvdeTraLauncher.
    activity.orderIds = ids.orderIds;
    return ApiClient.handleResponse(ApiClient.getUserService().paymentCharges(ids));
  }

  CartOrderPaymentFunc(CartOrderConfirmActivity activity) {
    this.activity = activity;
  }
}
