/*
 * Click handler for a completed-order row that opens the order detail screen for the order
 * captured at bind time, using the holder item view's context.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.util.Navigator;

final class CompleteOrderClickListener implements View.OnClickListener {
    private final DetailOrder order;
    private final OrderComplete completeHolder;

    public final void onClick(View v) {
        Navigator.openOrderDetail(completeHolder.itemView.getContext(), order.id);
    }

    CompleteOrderClickListener(OrderComplete holder, DetailOrder order) {
        this.completeHolder = holder;
        this.order = order;
    }
}
