/*
 * Handles a failed page request by undoing the page advance made by AfterSaleLoadMoreListener and
 * reporting the error through the activity.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class AfterSaleMoreErrorAction implements Action1<Throwable> {
  private final AfterSaleActivity activity;

  @Override
  public final void call(Throwable t) {
    // the requested page was not loaded
    activity.currentPage--;
    activity.handleError(t);
  }

  AfterSaleMoreErrorAction(AfterSaleActivity activity) {
    this.activity = activity;
  }
}
