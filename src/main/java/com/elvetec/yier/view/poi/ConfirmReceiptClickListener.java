/*
 * Click handler that sends a replyOrderAfterSale request carrying an ExpressTraceRequest tagged
 * "ConfirmReceipt". Success runs the shared OrderDetailRefreshAction, and errors go to
 * detail.handleError.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.ExpressTraceRequest;

final class ConfirmReceiptClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    private final int position;

    ConfirmReceiptClickListener(OrderDetail detail, int position) {
        this.detail = detail;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        OrderDetail detail = this.detail;
        int position = this.position;
        ExpressTraceRequest request = new ExpressTraceRequest("ConfirmReceipt");
        // The first argument is the position captured at construction, not anything read from the
        // clicked view.
        ApiClient.subscribeResult(
                        ApiClient.getUserService().replyOrderAfterSale(position, request),
                        OrderDetailRefreshAction.INSTANCE,
                        error -> detail.handleError(error));
    }
}
