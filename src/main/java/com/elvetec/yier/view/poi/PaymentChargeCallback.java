/*
 * Runs when the payment-charge request succeeds. It records a checkout analytics event for
 * detail.product, then starts payment through EvdeTraLauncher. The launcher receives the returned
 * SignedBody, a one-element list holding the current order id, and the DetailOrderList prepared by
 * the click handler.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.usercenter.SignedBody;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.EvdeTraLauncher;

import java.util.ArrayList;

final class PaymentChargeCallback implements rx.functions.Action1 {

    private final OrderDetail detail;

    private final DetailOrderList orderList;

    PaymentChargeCallback(OrderDetail detail, DetailOrderList orderList) {
        this.detail = detail;
        this.orderList = orderList;
    }

    @Override
    public final void call(Object o) {
        OrderDetail detail = this.detail;
        DetailOrderList orderList = this.orderList;
        SignedBody signedBody = (SignedBody) o;
        AnalyticsTracker.trackCheckout(detail.product);
        ArrayList<String> list = new ArrayList<>();
        list.add(detail.order.id);
        // The false flag and orderList pass straight through to EvdeTraLauncher. detail.order is
        // read again here, at callback time, rather than at construction.
        EvdeTraLauncher.startPayment(detail, signedBody, list, false, orderList);
    }
}
