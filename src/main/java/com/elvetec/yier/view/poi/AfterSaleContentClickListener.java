package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.poi.mode.AfterSaleDetail;

/**
 * Opens the return-goods input for the content of the entry captured when this listener was
 * created, through the holder's activity.
 */
final class AfterSaleContentClickListener implements View.OnClickListener {

  private final AfterSaleActivity.AfterSaleHolder holder;
  private final AfterSaleDetail.AfterSaleBean bean;

  @Override
  public final void onClick(View v) {
    AfterSaleActivity.inputExpressNo(holder.activity, bean.content);
  }

  AfterSaleContentClickListener(AfterSaleActivity.AfterSaleHolder holder, AfterSaleDetail.AfterSaleBean bean) {
    this.holder = holder;
    this.bean = bean;
  }
}
