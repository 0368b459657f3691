package com.elvetec.yier.view.poi;

import android.view.View;

final class AfterSaleHolderClickListener implements View.OnClickListener {

  private final AfterSaleActivity.AfterSaleHolder holder;

  @Override
  public final void onClick(View v) {
    // Any click on the holder toggles the activity's expand state.
    holder.activity.toggleExpand();
  }

  AfterSaleHolderClickListener(AfterSaleActivity.AfterSaleHolder holder) {
    this.holder = holder;
  }
}
