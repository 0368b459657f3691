/*
 * Error callback that casts its argument to Throwable and passes it to the MemberDetailActivity's
 * handleError.
 */
package com.elvetec.yier.view.user;

import rx.functions.Action1;

final class MemberErrorCallback<T> implements Action1 {
  @Override public final void call(Object p1) {
    Throwable it = (Throwable)((Throwable)p1);
    activity.handleError(it);
  }

  MemberErrorCallback(MemberDetailActivity activity) {
    this.activity = activity;
  }

  private final MemberDetailActivity activity;

}
