/*
 * Requests a payment charge for one order when the bound view is clicked. The request runs on an
 * IO thread and its result is observed on the main thread. The resulting subscription is
 * registered with the hosting activity when the item view's context is a SupportActivity.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.PostOrderIds;
import com.elvetec.yier.api.usercenter.SignedBody;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.ErrorHandler;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class PayOrderClickListener implements View.OnClickListener {
  private final OrderUnPay pay;
  private final DetailOrder order;

  @Override public final void onClick(View view) {
    OrderUnPay pay = this.pay;
    DetailOrder order = this.order;
    // Both the id list and the order list hold exactly this one order: the ids go to the charge
    // request, and the order list goes to submitCancel.
    PostOrderIds ids = new PostOrderIds();
    ids.orderIds = new ArrayList<>();
    ids.orderIds.add(order.id);
    DetailOrderList list = new DetailOrderList();
    ArrayList<DetailOrder> orders = new ArrayList<>();
    orders.add(order);
    list.orders = orders;
    // The signed body from the charge request is passed with this order to submitCancel on the
    // main thread; failures go to ErrorHandler, which logs them and shows a message.
    Subscription subscription = ApiClient.handleResponse(ApiClient.getUserService().paymentCharges(ids)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(body -> pay.submitCancel(order, list, (SignedBody) body), throwable -> ErrorHandler.handle(throwable, pay.itemView.getContext()));
    // Only a SupportActivity context collects the subscription; in any other context it is not
    // tracked by this listener.
    if (pay.itemView.getContext() instanceof SupportActivity) {
      ((SupportActivity) pay.itemView.getContext()).addSubscription(subscription);
    }
  }

  PayOrderClickListener(OrderUnPay pay, DetailOrder order) {
    this.pay = pay;
    this.order = order;
  }
}
