/*
 * Click handler that opens the after-sale screen for the captured ticket's id, together with the
 * shop of OrderDetail's current order, read at click time.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.poi.mode.ServiceTicket;
import com.elvetec.yier.util.Navigator;

final class TicketClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    private final ServiceTicket ticket;

    TicketClickListener(OrderDetail detail, ServiceTicket ticket) {
        this.detail = detail;
        this.ticket = ticket;
    }

    @Override
    public final void onClick(View v) {
        OrderDetail detail = this.detail;
        Navigator.openAfterSale(detail, ticket.id, detail.order.shop);
    }
}
