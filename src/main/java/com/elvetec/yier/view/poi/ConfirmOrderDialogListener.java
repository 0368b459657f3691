/*
 * Confirm action of the completion dialog. It sends orderComplete for the shown order's id through
 * ApiClient.subscribeResult, routing the returned order to ConfirmProductSuccessAction and
 * failures to ConfirmProductErrorAction.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class ConfirmOrderDialogListener implements BulbAlertDialog.ConfirmListener {

    private final OrderDetail detail;

    ConfirmOrderDialogListener(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onConfirm() {
        OrderDetail detail = this.detail;
        ApiClient.subscribeResult(ApiClient.getUserService().orderComplete(detail.order.id),
                        new ConfirmProductSuccessAction(detail),
                        new ConfirmProductErrorAction(detail));
    }
}
