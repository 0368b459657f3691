/*
 * Click handler that asks whether to call the service hotline, using a BulbAlertDialog that is
 * built once and cached in detail.refundDialog. Confirming runs ServiceHotlineConfirmListener.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class ServiceHotlineClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    ServiceHotlineClickListener(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        OrderDetail detail = this.detail;
        if (detail.refundDialog == null) {
            BulbAlertDialog.Builder builder =
                BulbAlertDialog.createBuilder();
            builder.message = "是否拨打客服热线?";
            builder.confirmListener = new ServiceHotlineConfirmListener(detail);
            detail.refundDialog = builder.build();
        }

        // Skips show when the dialog is already visible, so a second tap on an open dialog does
        // nothing.
        if (!detail.refundDialog.isVisible()) {
            detail.refundDialog.show(detail.getSupportFragmentManager(), "normalDialog");
        }
    }
}
