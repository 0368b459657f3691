/*
 * Success callback for loading an order. It stores the DetailOrder in detail.order, renders it
 * with showOrder, then calls showEmptyView.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.DetailOrder;

final class OrderLoadedAction implements rx.functions.Action1 {

    private final OrderDetail detail;

    OrderLoadedAction(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void call(Object o) {
        OrderDetail detail = this.detail;
        // The assignment inside the argument sets the field before showOrder runs.
        detail.showOrder(detail.order = (DetailOrder) o);
        detail.showEmptyView();
    }
}
