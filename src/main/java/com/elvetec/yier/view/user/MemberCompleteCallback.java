/*
 * Action0 that shows the default circular loading indicator on its MemberDetailActivity when
 * called.
 */
package com.elvetec.yier.view.user;

import rx.functions.Action0;

final class MemberCompleteCallback implements Action0 {
  @Override public final void call() {
    activity.showCircleLoadingDefault();
  }

  MemberCompleteCallback(MemberDetailActivity activity) {
    this.activity = activity;
  }

  private final MemberDetailActivity activity;
}
