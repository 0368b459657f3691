/*
 * Click handler for the service row's detail button. It opens the after-sale screen with the
 * ticket id and the order's shop, both captured when the row was bound.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.ServiceTicket;
import com.elvetec.yier.util.Navigator;

final class ServiceTicketClickListener implements View.OnClickListener {
    private final ServiceTicket ticket;
    private final DetailOrder order;
    private final OrderService service;

    public final void onClick(View v) {
        Navigator.openAfterSale(service.itemView.getContext(), ticket.id, order.shop);
    }

    ServiceTicketClickListener(OrderService holder, ServiceTicket ticket, DetailOrder order) {
        this.service = holder;
        this.ticket = ticket;
        this.order = order;
    }
}
