/*
 * On click, asks the user to confirm order completion in a BulbAlertDialog that is built once and
 * cached in detail.confirmDialog. Confirming hands off to ConfirmOrderDialogListener, which sends
 * the completion request.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class ConfirmCompleteClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    ConfirmCompleteClickListener(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        OrderDetail detail = this.detail;
        // The dialog is built lazily on the first tap, so later taps reuse the same dialog and its
        // listener.
        if (detail.confirmDialog == null) {
            BulbAlertDialog.Builder builder = BulbAlertDialog.createBuilder();
            builder.message = detail.getString(R.string.hint_order_complete);
            builder.mType = 1;
            builder.confirmListener = new ConfirmOrderDialogListener(detail);
            detail.confirmDialog = builder.build();
        }

        // The added check keeps repeated taps from showing it twice.
        if (!detail.confirmDialog.isAdded()) {
            detail.confirmDialog.show(detail.getSupportFragmentManager(), "confirmDialog");
            // Runs the show transaction at once, so isAdded() is already true if another tap
            // arrives before the next frame.
            detail.getSupportFragmentManager().executePendingTransactions();
        }
    }
}
