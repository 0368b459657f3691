/*
 * Routes a click on an after-sale item to AfterSaleActivity's static confirmReceipt helper,
 * reading the holder's activity only when the click happens.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class AfterSaleHolderClickListener implements View.OnClickListener {

  private final AfterSaleActivity.AfterSaleHolder holder;

  @Override
  public final void onClick(View v) {
    // Confirms receipt through the holder's activity.
    AfterSaleActivity.confirmReceipt(holder.activity);
  }

  AfterSaleHolderClickListener(AfterSaleActivity.AfterSaleHolder holder) {
    this.holder = holder;
  }
}
