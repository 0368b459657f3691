package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.PostOrderIds;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class PayClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    PayClickListener(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        OrderDetail detail = this.detail;
        // Wraps the single current order into both the list handed to payment and the one-id
        // request body.
        DetailOrderList orderList = new DetailOrderList();
        ArrayList<DetailOrder> list = new ArrayList<>();
        list.add(detail.order);
        orderList.orders = list;
        PostOrderIds ids = new PostOrderIds();
        ids.orderIds = new ArrayList<>();
        ids.orderIds.add(detail.order.id);
        // Registered through addSubscription on detail. The request runs on Schedulers.io() and
        // results arrive on the main thread, because the callback starts UI work. Errors go to
        // handleError, which logs them and shows a message.
        detail.addSubscription(ApiClient.handleResponse(
                        ApiClient.getUserService().paymentCharges(ids))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PaymentChargeCallback(detail, orderList),
                                detail::handleError));
    }
}
