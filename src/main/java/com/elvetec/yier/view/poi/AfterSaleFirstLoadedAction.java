/*
 * Applies the first page of after-sale detail. It stores the total page count, tags the last entry
 * with the user action when one is present, fills the adapter and scrolls to the last row.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.api.poi.mode.AfterSaleDetail;

import java.util.List;

import rx.functions.Action1;

final class AfterSaleFirstLoadedAction implements Action1<AfterSaleDetail> {
  private final AfterSaleActivity activity;

  @Override
  public final void call(AfterSaleDetail t) {
    // pageCount is the upper bound that AfterSaleLoadMoreListener checks before asking for another
    // page.
    activity.pageCount = t.page.total;
    List<AfterSaleDetail.AfterSaleBean> items = t.items;
    String type = t.userAction;
    if (!TextUtils.isEmpty(type)) {
      items.get(items.size() - 1).type = type;
    }
    activity.adapter.setItems(items);
    activity.mRecycler.scrollToPosition(activity.adapter.getDataSize() - 1);
  }

  AfterSaleFirstLoadedAction(AfterSaleActivity activity) {
    this.activity = activity;
  }
}
