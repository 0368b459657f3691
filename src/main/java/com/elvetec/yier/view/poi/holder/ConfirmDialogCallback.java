/*
 * Runs when the receive-confirmation dialog is confirmed. It sends the order-complete request for
 * the captured order id and hands the result to success and error actions bound to the shipping
 * holder.
 */
package com.elvetec.yier.view.poi.holder;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class ConfirmDialogCallback implements BulbAlertDialog.ConfirmListener {
    private final DetailOrder order;
    private final OrderShipping shipping;

    public final void onConfirm() {
        OrderShipping holder = this.shipping;
        DetailOrder order = this.order;
        ApiClient.subscribeResult(ApiClient.getUserService().orderComplete(order.id), new ConfirmSuccessAction(holder),
                new ConfirmErrorAction(holder));
    }

    ConfirmDialogCallback(OrderShipping holder, DetailOrder order) {
        this.shipping = holder;
        this.order = order;
    }
}
