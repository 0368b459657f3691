/*
 * Shows topic lists in a ViewPager, one page per category, with a tab strip above it that follows
 * the pager and a search button in the title bar. The tabs labels and values tags are parallel
 * arrays: page i holds a BuTopicListFragment for values[i] under the tabs[i] label. On a fresh
 * start onInitViews builds the fragments; after recreation it reuses the BuTopicListFragment
 * instances the fragment manager restored. Both paths set the adapter before initMagicIndicator
 * binds the strip to the pager.
 */
package com.elvetec.yier.view.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.base.FragmentListPagerAdapter;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.topic.BuTopicListFragment;
import com.elvetec.yier.view.widget.ThemeImageView;
import com.elvetec.yier.view.widget.indicator.IPagerNavigator;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.CommonNavigator;
import com.elvetec.yier.view.widget.indicator.navigator.LineIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.CommonNavigatorAdapter;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerTitleView;
import com.elvetec.yier.view.widget.indicator.navigator.title.ColorTitleView;

import java.util.ArrayList;
import java.util.HashMap;

public final class TopicsActivity extends SupportActivity {
  private HashMap viewCache;
  
  /**
   * Must stay the same length as values: the strip counts tabs, while the pager counts fragments
   * built from values.
   */
  final String[] tabs = new String[] { "全 部", "家 居", "时 尚", "艺 术", "咖 啡", "阅 读" };
  
  /**
   * A null entry creates the first fragment without a TAG argument.
   */
  private final String[] values = { null, "house", "fashion", "art", "cafe", "book" };
  
  /**
   * Builds the tab strip and ties it to the pager; both branches of onInitViews call it only after
   * the pager has its adapter.
   */
  private final void initMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setFollowTouch(false);
    // The same 17dp value pads the strip's ends and each title's sides.
    final int padding = ViewInflater.dpToPx(getContext(), 17.0D);
    commonNavigator.setRightPadding(padding);
    commonNavigator.setLeftPadding(padding);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public final int getCount() {
        return TopicsActivity.this.tabs.length;
      }

      @Override
      public final IPagerTitleView getTitleView(Context context, final int index) {
        ColorTitleView titleView = new ColorTitleView(context);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setNormalColor(TopicsActivity.this.getResources().getColor(R.color.theme_color_check1));
        titleView.setSelectedColor(TopicsActivity.this.getResources().getColor(R.color.theme_color_text_title));
        titleView.setText(TopicsActivity.this.tabs[index]);
        titleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            ((ViewPager) TopicsActivity.this.getCachedView(R.id.vp_topic_list)).setCurrentItem(index, false);
          }
        });
        return (IPagerTitleView) titleView;
      }

      @Override
      public final IPagerIndicator getIndicator(Context context) {
        LineIndicator lineIndicator = new LineIndicator(context);
        lineIndicator.setMode(1);
        // The underline is 2dp high and colored by resolving theme_color_primary_trans against the
        // current theme.
        lineIndicator.setLineHeight(ViewInflater.dpToPx(TopicsActivity.this.getContext(), 2.0));
        lineIndicator.setColors(TopicsActivity.this.getResources()
                .getColor(ThemeHelper.getThemedColorId(TopicsActivity.this.getContext(),
                R.color.theme_color_primary_trans)));
        return (IPagerIndicator) lineIndicator;
      }
    });
    MagicIndicator magicIndicator = (MagicIndicator)getCachedView(R.id.tab_indicator);
    magicIndicator.setNavigator((IPagerNavigator)commonNavigator);
    ((MagicIndicator)getCachedView(R.id.tab_indicator)).bindViewPager((ViewPager)getCachedView(R.id.vp_topic_list));
  }
  
  @Override
  public final int getLayoutId() {
    return R.layout.activity_topic_list;
  }
  
  @Override
  public final void onInitViews(Bundle paramBundle) {
    super.onInitViews(paramBundle);
    setTitleText("文章");
    setBackListener();
    ((ThemeImageView)getCachedView(R.id.iv_2)).setImageResource(R.drawable.ic_search);
    ThemeImageView themeImageView = (ThemeImageView)getCachedView(R.id.iv_2);
    themeImageView.setVisibility(View.VISIBLE);
    ((ThemeImageView)getCachedView(R.id.iv_2)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Navigator.openSearch(TopicsActivity.this, 2);
      }
    });
    // Filled on both paths; its size later sets the offscreen limit.
    ArrayList fragments = new ArrayList<>();
    if (paramBundle == null) {
      String[] arrayOfString = this.values;
      for (int i = 0; i < arrayOfString.length; i++) {
        String str = arrayOfString[i];
        BuTopicListFragment.Companion companion = BuTopicListFragment.Companion;
        BuTopicListFragment buTopicListFragment = new BuTopicListFragment();
        // Only non-empty tags become a TAG argument, so the null first entry leaves its fragment
        // without arguments.
        if (!TextUtils.isEmpty(str)) {
          Bundle bundle = new Bundle();
          bundle.putString("TAG", str);
          buTopicListFragment.setArguments(bundle);
        } 
        fragments.add(buTopicListFragment);
      } 
      FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
      ViewPager viewPager2 = (ViewPager)getCachedView(R.id.vp_topic_list);
      viewPager2.setAdapter((PagerAdapter)fragmentListPagerAdapter);
      initMagicIndicator();
    } else {
      FragmentManager fragmentManager = getSupportFragmentManager();
      // Takes the restored BuTopicListFragment instances in the manager's list order, so page
      // order here follows that list rather than values.
      for (Fragment fragment : fragmentManager.getFragments()) {
        if (fragment instanceof BuTopicListFragment)
          fragments.add(fragment); 
      } 
      FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
      ViewPager viewPager2 = (ViewPager)getCachedView(R.id.vp_topic_list);
      viewPager2.setAdapter((PagerAdapter)fragmentListPagerAdapter);
      initMagicIndicator();
    } 
    ViewPager viewPager1 = (ViewPager)getCachedView(R.id.vp_topic_list);
    // A limit equal to the page count keeps every page alive once it is created, so switching tabs
    // does not destroy and recreate page views.
    viewPager1.setOffscreenPageLimit(fragments.size());
  }

  /**
   * Caches views by id to avoid repeated findViewById; a null result is stored but looked up again
   * on the next call.
   */
  public final View getCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
