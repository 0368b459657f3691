/*
 * Inserts a further page of after-sale entries at the head of the adapter's backing list, leaving
 * the existing rows after them.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.poi.mode.AfterSaleDetail;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

import java.util.List;

import rx.functions.Action1;

final class AfterSaleMoreLoadedAction implements Action1<AfterSaleDetail> {
  private final AfterSaleActivity activity;

  @Override
  public final void call(AfterSaleDetail t) {
    List<AfterSaleDetail.AfterSaleBean> items = t.items;
    LoadMoreRecyclerAdapter adapter = activity.adapter;
    // older entries are prepended above the current ones
    adapter.list.addAll(0, items);
    // A range insert from 0 covering items.size() rows tells the RecyclerView which rows are new
    // without rebinding the rows already shown.
    adapter.notifyItemRangeInserted(0, items.size());
  }

  AfterSaleMoreLoadedAction(AfterSaleActivity activity) {
    this.activity = activity;
  }
}
