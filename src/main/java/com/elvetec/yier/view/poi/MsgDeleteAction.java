/*
 * Success callback for a message deletion. It ignores the response value and tells
 * OrderMsgActivity to remove the entry at the position captured at construction.
 */
package com.elvetec.yier.view.poi;

final class MsgDeleteAction implements rx.functions.Action1 {

    private final OrderMsgActivity activity;

    private final int position;

    MsgDeleteAction(OrderMsgActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void call(Object o) {
        activity.removeMessageAt(position);
    }
}
