/*
 * Item click handler for an order list. It opens the service order detail from the item's context,
 * passing the order id and the id of the order's service ticket.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class OrderServiceClickListener implements ItemListeners.OnItemClickListener {
    private final OrderServiceItem orderItem;

    @Override
    public final void onItemClick(View v, int position, Object data) {
        OrderServiceItem item = this.orderItem;
        DetailOrder detailOrder = (DetailOrder) data;
        // Any exception, such as a NullPointerException when serviceTicket is null, is caught and
        // printed, so the click does nothing instead of crashing.
        try {
            Navigator.openServiceOrderDetail(item.getContext(), detailOrder.id, detailOrder.serviceTicket.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OrderServiceClickListener(OrderServiceItem orderServiceItem) {
        this.orderItem = orderServiceItem;
    }
}
