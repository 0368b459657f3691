/*
 * Stateless singleton callback that ignores its value and calls the static
 * OrderMsgActivity.clearUnreadBadge.
 */
package com.elvetec.yier.view.poi;

final class OrderMsgClearAction implements rx.functions.Action1 {

    static final rx.functions.Action1 INSTANCE = new OrderMsgClearAction();

    private OrderMsgClearAction() {}

    @Override
    public final void call(Object o) {
        OrderMsgActivity.clearUnreadBadge();
    }
}
