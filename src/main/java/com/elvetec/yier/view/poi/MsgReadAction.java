/*
 * Success callback for the read-message request. It ignores the response value and passes the
 * clicked OrderMsg and its list index to OrderMsgActivity.markRead.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.OrderMsg;

final class MsgReadAction implements rx.functions.Action1 {

    private final OrderMsgActivity activity;

    private final OrderMsg msg;

    private final int index;

    MsgReadAction(OrderMsgActivity activity, OrderMsg msg, int index) {
        this.activity = activity;
        this.msg = msg;
        this.index = index;
    }

    @Override
    public final void call(Object o) {
        activity.markRead(msg, index);
    }
}
