/*
 * Success callback for the order-completion request. It shows a confirmation toast, stores the
 * returned DetailOrder on OrderDetail, redraws it, and posts an EmptyMarkerL event on RxBus.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;

final class ConfirmProductSuccessAction implements rx.functions.Action1 {

    private final OrderDetail detail;

    ConfirmProductSuccessAction(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void call(Object o) {
        OrderDetail detail = this.detail;
        DetailOrder order = (DetailOrder) o;
        detail.showShortToastRes(R.string.order_confirm_product_success);
        // Stored before showOrder, so the field and the screen hold the same order; later handlers
        // such as cancel and pay read detail.order.id.
        detail.order = order;
        detail.showOrder(detail.order);
        RxBus.getInstance().post(new EmptyMarkerL());
    }
}
