/*
 * Stateless singleton callback that ignores its value and calls the static
 * OrderDetail.postOrderRefresh. The one shared INSTANCE serves every caller.
 */
package com.elvetec.yier.view.poi;

final class OrderDetailRefreshAction implements rx.functions.Action1 {

    static final rx.functions.Action1 INSTANCE = new OrderDetailRefreshAction();

    private OrderDetailRefreshAction() {}

    @Override
    public final void call(Object o) {
        OrderDetail.postOrderRefresh();
    }
}
