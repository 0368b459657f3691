/*
 * Click handler that opens the sales-return screen via Navigator.openSalesReturn. It passes the
 * ticket's latest item content and the index captured when the listener was created.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.poi.mode.ServiceTicket;
import com.elvetec.yier.util.Navigator;

final class CopyTicketContentClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    private final ServiceTicket ticket;

    private final int index;

    CopyTicketContentClickListener(OrderDetail detail, ServiceTicket ticket, int index) {
        this.detail = detail;
        this.ticket = ticket;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        OrderDetail detail = this.detail;
        ServiceTicket ticket = this.ticket;
        int index = this.index;
        // ticket.latestItem must be non-null at click time. Its content is read then, so changes
        // made to the ticket object after construction are seen.
        Navigator.openSalesReturn(detail, ticket.latestItem.content, index);
    }
}
