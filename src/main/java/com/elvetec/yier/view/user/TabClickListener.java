/*
 * Click handler for one collection tab: it looks up the pager through the activity's view cache
 * and selects the page at the index captured when the tab's title view was created.
 */
package com.elvetec.yier.view.user;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvetec.yier.R;

final class TabClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View it) {
    ViewPager vp_collect_list = (ViewPager)tabAdapter.activity.findCachedView(R.id.vp_collect_list);
    vp_collect_list.setCurrentItem(position);
  }

  TabClickListener(TabAdapter tabAdapter, int position) {
    this.tabAdapter = tabAdapter;
    this.position = position;
  }

  final TabAdapter tabAdapter;
  final int position;
}
