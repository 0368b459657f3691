/*
 * Opens the holder's reason dialog when the bound view is clicked.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;

final class PayDialogClickListener implements View.OnClickListener {
  private final OrderUnPay pay;

  @Override public final void onClick(View view) {
    OrderUnPay pay = this.pay;
    // Skipped when no dialog is set or it is already on screen, so repeated taps show it only
    // once.
    if (pay.reasonDialog != null && !pay.reasonDialog.dialog.isShowing()) {
      pay.reasonDialog.show();
    }
  }

  PayDialogClickListener(OrderUnPay pay) {
    this.pay = pay;
  }
}
