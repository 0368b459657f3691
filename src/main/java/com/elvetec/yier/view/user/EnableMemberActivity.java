/*
 * Screen where the user accepts an agreement and turns on membership. The agreement link opens a
 * web page. The start button checks that the agreement box is ticked, calls the enableMember API,
 * and on success closes this screen and opens the member detail screen; API failures go to
 * handleError. Views are looked up through getCachedView, which stores each findViewById result by
 * id.
 */
package com.elvetec.yier.view.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.base.SupportActivity;

import java.util.HashMap;

import rx.functions.Action1;

public final class EnableMemberActivity extends SupportActivity {
  /**
   * Map from view id to the View found for it, created on first use and filled by getCachedView.
   */
  private HashMap viewCache;

  @Override public final int getLayoutId() {
    return R.layout.activity_member_start;
  }

  @Override public final void onInitViews(Bundle savedInstanceState) {
    super.onInitViews(savedInstanceState);
    ((TextView)getCachedView(R.id.tv_agreement)).setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        Navigator.openWeb(getContext(), "https://www.member-portal.example/h/#/member/eula", null);
      }
    });
    ((Button)getCachedView(R.id.bt_start)).setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        CheckBox accept = (CheckBox)getCachedView(R.id.cb_agreement);
        // If the box is not ticked, a message is shown and the method returns before any request
        // is sent.
        if(!accept.isChecked()) {
          showMessage("请勾选并阅读《壹二城市牧民规则与权益》");
          return;
        }

        ApiClient.subscribeResult(ApiClient.getUserService().enableMember(), new Action1() {
          @Override public final void call(Object it) {
            // finish runs before the detail screen opens, so pressing back from there does not
            // return to this screen.
            finish();
            Navigator.openMemberDetail((Context) EnableMemberActivity.this);
          }
        }, new Action1() {
          @Override public final void call(Object it) {
            handleError((Throwable)it);
          }
        });
      }
    });
  }

  /**
   * Returns the cached view for the id and calls findViewById only on a miss; a null result is
   * stored too, so later calls with that id repeat the lookup.
   */
  public final View getCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(Integer.valueOf(id));
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }
}
