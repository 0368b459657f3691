/*
 * Shows a dialog asking whether to call the hotline; confirming runs DialogConfirmListener.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.view.dialog.BulbAlertDialog;

/**
 * 联系客服
 */
final class ServiceOrderHotlineClickListener implements View.OnClickListener {
    private final ServiceOrderDetail detail;

    ServiceOrderHotlineClickListener(ServiceOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        ServiceOrderDetail detail = this.detail;
        // The dialog is built once and kept on the activity, so later taps reuse the same
        // instance.
        if (detail.dialog == null) {
            BulbAlertDialog.Builder builder = BulbAlertDialog.createBuilder();
            builder.message = "是否拨打客服热线?";
            builder.confirmListener = new DialogConfirmListener(detail);
            detail.dialog = builder.build();
        }

        // Show is skipped while the dialog is visible, so repeated taps do not show it a second
        // time.
        if (!detail.dialog.isVisible()) {
            detail.dialog.show(detail.getSupportFragmentManager(), "normalDialog");
        }
    }
}
