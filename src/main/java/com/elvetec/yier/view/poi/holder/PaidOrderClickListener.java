/*
 * Click handler for a paid-order row that opens the order detail screen for the captured order's
 * id through the holder's item view context.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.util.Navigator;

final class PaidOrderClickListener implements View.OnClickListener {
    private final DetailOrder order;
    private final OrderPaied paidHolder;

    public final void onClick(View v) {
        Navigator.openOrderDetail(paidHolder.itemView.getContext(), order.id);
    }

    PaidOrderClickListener(OrderPaied holder, DetailOrder order) {
        this.paidHolder = holder;
        this.order = order;
    }
}
