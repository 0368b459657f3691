/*
 * Click handler that opens the member shop web page through Navigator.openWeb, using its
 * MemberDetailActivity's context and passing null as the last argument.
 */
package com.elvetec.yier.view.user;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class ShopClickListener implements View.OnClickListener {
  @Override public final void onClick(View it) {
    Navigator.openWeb(activity.getContext(), "https://www.member-portal.example/h/#/member/shop", null);
  }

  ShopClickListener(MemberDetailActivity activity) {
    this.activity = activity;
  }

  private final MemberDetailActivity activity;

}
