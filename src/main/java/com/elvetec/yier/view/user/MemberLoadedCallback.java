/*
 * Success callback that casts the emitted object to Member and binds it into its
 * MemberDetailActivity through the static bindMember.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.usercenter.mode.Member;

import rx.functions.Action1;

final class MemberLoadedCallback implements Action1 {

  @Override public final void call(Object p1) {
    Member it = (Member)((Member)p1);
    MemberDetailActivity.bindMember(this.activity, it);
  }

  MemberLoadedCallback(MemberDetailActivity activity) {
    this.activity = activity;
  }

  private final MemberDetailActivity activity;

}
