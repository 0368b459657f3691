/*
 * Favorites screen with three pages in a ViewPager, titled 空间, 好物 and 文章, switched by a tab strip.
 * onInitViews reuses any SupportFragment instances the fragment manager already holds, for example
 * after the activity is recreated, and otherwise creates new shop, goods and topic fragments. The
 * tab strip is a CommonNavigator whose TabAdapter reads tabTitles and switches pages through
 * findCachedView. findCachedView memoizes findViewById lookups in a map shared by this activity
 * and the tab click listeners.
 */
package com.elvetec.yier.view.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.base.FragmentListPagerAdapter;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.base.SupportFragment;
import com.elvetec.yier.view.DrawerGoodsFragment;
import com.elvetec.yier.view.DrawerShopFragment;
import com.elvetec.yier.view.topic.TopicCollectFragment;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏页
 */
public final class CollectionActivity extends SupportActivity {

  /**
   * 页面布局
   */
  @Override
  public final int getLayoutId() {
    return R.layout.activity_my_collection;
  }

  @Override
  public final void onInitViews(final Bundle savedInstanceState) {
    super.onInitViews(savedInstanceState);
    setBackListener();
    setTitleText("我的收藏");

    ArrayList<SupportFragment> supportFragments = new ArrayList<>();
    if (savedInstanceState != null) {
      List<Fragment> fragments = getSupportFragmentManager().getFragments();
      // With no fragments held, new fragments are created in tab order: shops, goods, topics.
      if (fragments == null || fragments.isEmpty()) {
        supportFragments.add(new DrawerShopFragment());
        supportFragments.add(new DrawerGoodsFragment());
        supportFragments.add(new TopicCollectFragment());
      } else {
        // Held fragments are reused in the manager's list order; any fragment that is not a
        // SupportFragment is skipped.
        for (Fragment fragment : fragments) {
          if (fragment instanceof SupportFragment) {
            supportFragments.add((SupportFragment) fragment);
          }
        }
      }
    } else {
      List<Fragment> fragments = getSupportFragmentManager().getFragments();
      if (fragments == null || fragments.isEmpty()) {
        supportFragments.add(new DrawerShopFragment());
        supportFragments.add(new DrawerGoodsFragment());
        supportFragments.add(new TopicCollectFragment());
      } else {
        for (Fragment fragment : fragments) {
          if (fragment instanceof SupportFragment) {
            supportFragments.add((SupportFragment) fragment);
          }
        }
      }
    }
    FragmentListPagerAdapter adapter =
        new FragmentListPagerAdapter(getSupportFragmentManager(), supportFragments);
    ViewPager vpCollectList = (ViewPager) findCachedView(R.id.vp_collect_list);
    vpCollectList.setAdapter(adapter);
    // A limit of 3 covers every other page from any position, so all three pages stay alive while
    // switching tabs.
    vpCollectList.setOffscreenPageLimit(3);

    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setFollowTouch(false);
    commonNavigator.setEnablePivotScroll(true);
    // The same 17dp value, converted to pixels, pads the navigator's edges and is passed to
    // TabAdapter for each title's sides.
    int padding = ViewInflater.dpToPx(getContext(), 17.0);
    commonNavigator.setRightPadding(padding);
    commonNavigator.setLeftPadding(padding);
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new TabAdapter(this, padding));
    MagicIndicator tabCollectIndicator = (MagicIndicator) findCachedView(R.id.tab_collect_indicator);
    tabCollectIndicator.setNavigator(commonNavigator);
    // Links the indicator to the pager; tab clicks themselves change pages through
    // TabClickListener.
    tabCollectIndicator.bindViewPager(vpCollectList);
  }

  /**
   * Tab titles in page order; TabAdapter uses the list's size as the tab count, so it should match
   * the number of fragments.
   */
  final List<String> tabTitles = Arrays.asList("空间", "好物", "文章");

  /**
   * Raw map from boxed view id to view, created lazily by findCachedView.
   */
  private HashMap viewCache;

  /**
   * Looks up a view by id once and keeps it for later calls.
   */
  public final View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // A null result from findViewById is also stored, but a null entry reads as missing, so the
    // lookup is retried on the next call.
    View cachedView = (View)this.viewCache.get(id);
    if (cachedView == null) {
      View view = findViewById(id);
      this.viewCache.put(id, view);
      cachedView = view;
    }

    return cachedView;
  }

}
