/*
 * Click handler for a closed-order row that opens the order detail screen for the captured order's
 * id, using the holder's item view context.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.util.Navigator;

final class ClosedOrderClickListener implements View.OnClickListener {
    private final DetailOrder order;
    private final OrderClosed closedHolder;

    public final void onClick(View v) {
        Navigator.openOrderDetail(closedHolder.itemView.getContext(), order.id);
    }

    ClosedOrderClickListener(OrderClosed holder, DetailOrder order) {
        this.closedHolder = holder;
        this.order = order;
    }
}
