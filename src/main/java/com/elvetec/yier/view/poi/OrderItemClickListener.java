/*
 * Item click handler for the order list. It casts the clicked item to DetailOrder and opens its
 * detail screen through Navigator.openOrderDetail, using OrderListItem's context and the order id.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class OrderItemClickListener implements ItemListeners.OnItemClickListener {

    private final OrderListItem item;

    OrderItemClickListener(OrderListItem item) {
        this.item = item;
    }

    @Override
    public final void onItemClick(View v, int position, Object o) {
        OrderListItem item = this.item;
        DetailOrder order = (DetailOrder) o;
        // The view and position arguments are not used; only the item object decides which order
        // opens.
        Navigator.openOrderDetail(item.getContext(), order.id);
    }
}
