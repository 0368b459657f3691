/*
 * Loads further after-sale entries when the list is scrolled to the top: it requests the next page
 * for the order and sends the result to AfterSaleMoreLoadedAction or the failure to
 * AfterSaleMoreErrorAction.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.view.recycler.TopScrollListener;

final class AfterSaleLoadMoreListener implements TopScrollListener.OnTopReachedListener {
  private final AfterSaleActivity activity;

  @Override
  public final void onTopReached() {
    if (activity.currentPage < activity.pageCount) {
      // currentPage is advanced before the request, so with page 1 of 3 the call asks for page 2,
      // and a failure rolls it back.
      ApiClient.subscribeResult(ApiClient.getUserService()
              .orderAfterSaleDetail(activity.orderId, ++activity.currentPage),
          new AfterSaleMoreLoadedAction(activity), new AfterSaleMoreErrorAction(activity));
    }
  }

  AfterSaleLoadMoreListener(AfterSaleActivity activity) {
    this.activity = activity;
  }
}
