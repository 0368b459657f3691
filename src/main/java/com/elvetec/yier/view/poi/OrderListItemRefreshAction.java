/*
 * Callback that ignores its value and calls loadIfVisible on the OrderListItem given at
 * construction.
 */
package com.elvetec.yier.view.poi;

final class OrderListItemRefreshAction implements rx.functions.Action1 {

    private final OrderListItem item;

    OrderListItemRefreshAction(OrderListItem item) {
        this.item = item;
    }

    @Override
    public final void call(Object o) {
        this.item.loadIfVisible();
    }
}
