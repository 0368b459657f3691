/*
 * Action0 callback that shows the circular loading indicator on the CouponListActivity passed to
 * its constructor when it is called.
 */
package com.elvetec.yier.view.user;

import rx.functions.Action0;

final class CouponRefreshListener implements Action0 {
  @Override public final void call() {
    this.activity.showCircleLoading(true);
  }

  CouponRefreshListener(CouponListActivity activity) {
    this.activity = activity;
  }

  private final CouponListActivity activity;

}
