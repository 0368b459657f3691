/*
 * Callback that reloads the order via loadOrderDetail unless OrderDetail is finishing, so a late
 * event does not start a load on a closing screen.
 */
package com.elvetec.yier.view.poi;

final class RefreshIfAliveAction implements rx.functions.Action1 {

    private final OrderDetail detail;

    RefreshIfAliveAction(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void call(Object o) {
        OrderDetail detail = this.detail;
        if (!detail.isFinishing()) {
            detail.loadOrderDetail();
        }
    }
}
