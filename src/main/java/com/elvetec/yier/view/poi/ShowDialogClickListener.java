/*
 * Click handler that opens detail.cancelReasonDialog unless its inner dialog is already showing.
 * cancelReasonDialog and its dialog must exist before the first click.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    ShowDialogClickListener(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        OrderDetail detail = this.detail;
        if (!detail.cancelReasonDialog.dialog.isShowing()) {
            detail.cancelReasonDialog.show();
        }
    }
}
