/*
 * Sends a "ConfirmReceipt" reply for the after-sale order. Success goes to
 * ServiceOrderDetailRefresh.INSTANCE, and any error to the activity's handleError.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.ExpressTraceRequest;

final class ServiceOrderConfirmReceiptClickListener implements View.OnClickListener {
    private final ServiceOrderDetail detail;
    /**
     * Holds the after-sale id from AfterSaleDetailHandler rather than a position; this is the id
     * passed to replyOrderAfterSale.
     */
    private final int position;

    ServiceOrderConfirmReceiptClickListener(ServiceOrderDetail detail, int i) {
        this.detail = detail;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        ServiceOrderDetail detail = this.detail;
        int i = position;
        ApiClient.subscribeResult(ApiClient.getUserService().replyOrderAfterSale(i, new ExpressTraceRequest("ConfirmReceipt")), ServiceOrderDetailRefresh.INSTANCE, error -> {
            detail.handleError(error);
        });
    }
}
