/*
 * Receives CountEvent values and sets OrderList's mMsgHint visibility. A count of 0 makes it
 * INVISIBLE, which keeps its layout space; any other value, including a negative one, makes it
 * VISIBLE.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.event.CountEvent;

final class MsgHintVisibilityAction implements rx.functions.Action1 {

    private final OrderList list;

    MsgHintVisibilityAction(OrderList list) {
        this.list = list;
    }

    @Override
    public final void call(Object o) {
        OrderList list = this.list;
        CountEvent countEvent = (CountEvent) o;
        list.mMsgHint.setVisibility(countEvent.count == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
