/*
 * Click handler for the shipping row's logistics button. It opens the logistics screen for the
 * whole captured order, using the holder item view's context.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.util.Navigator;

final class ShippingLogisticsClickListener implements View.OnClickListener {
    private final DetailOrder order;
    private final OrderShipping shipping;

    public final void onClick(View v) {
        Navigator.openLogistics(shipping.itemView.getContext(), order);
    }

    ShippingLogisticsClickListener(OrderShipping holder, DetailOrder order) {
        this.shipping = holder;
        this.order = order;
    }
}
