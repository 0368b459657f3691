/*
 * Handles a failed after-sale load by passing the error to the activity's handler and then
 * switching the adapter to its error view.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class AfterSaleErrorAction implements Action1<Throwable> {
  private final AfterSaleActivity activity;

  @Override
  public final void call(Throwable t) {
    activity.handleError(t);
    activity.adapter.showErrorView(true);
  }

  AfterSaleErrorAction(AfterSaleActivity activity) {
    this.activity = activity;
  }
}
