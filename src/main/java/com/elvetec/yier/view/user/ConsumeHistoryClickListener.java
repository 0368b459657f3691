/*
 * Click handler that opens the member point list screen, using the context of the
 * MemberDetailActivity it was built with.
 */
package com.elvetec.yier.view.user;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class ConsumeHistoryClickListener implements View.OnClickListener {
  @Override public final void onClick(View it) {
    Navigator.openMemberPointList(activity.getContext());
  }

  ConsumeHistoryClickListener(MemberDetailActivity activity) {
    this.activity = activity;
  }

  private final MemberDetailActivity activity;

}
