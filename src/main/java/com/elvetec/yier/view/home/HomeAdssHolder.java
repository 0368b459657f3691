/*
 * Shows home-page ads in a ViewPager that loops. For two or more ads the pager adapter reports a
 * huge page count and maps each page position back to an ad by remainder. bindData gives the
 * item's ad list to the adapter, refreshes it and jumps to the middle page so the user can swipe
 * both ways. The item's highlighted flag keeps later binds from resetting the pager.
 */
package com.elvetec.yier.view.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeAds;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import java.util.List;

public class HomeAdssHolder extends BindableViewHolder<HomeInfo.Item> {

  private static final class AdsPagerAdapter extends PagerAdapter {
    List<HomeAds> ads;

    @Override
    public final int getCount() {
      // Null or empty gives no pages and a single ad gives one page, so looping applies only with
      // two or more ads.
      return (null == ads || ads.isEmpty()) ? 0 : ((ads.size() == 1) ? 1 : Integer.MAX_VALUE);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public final int getItemPosition(Object object) {
      // Marks every page as stale, so notifyDataSetChanged rebuilds all pages from the new list.
      return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // With 3 ads, page Integer.MAX_VALUE / 2, which is 1073741823, gives index 0, so the middle
      // start shows the first ad.
      final int index = position % ads.size();
      ImageView image = new ImageView(container.getContext());
      image.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));

      HomeAds best = ads.get(index);
      String url = best.image + HomeConstants.imageSuffix800Slim;
      ImageLoader.loadWithResources(image, url, R.drawable.shape_empt);
      // Each page opens its own ad's link when tapped.
      image.setOnClickListener(v -> {
        Navigator.openLink(v.getContext(), best.url, null);
      });
      image.setDuplicateParentStateEnabled(true);
      container.addView(image);
      return image;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }

  @BindView(R.id.vp_ads_content)
  ViewPager mPager;

  /**
   * One adapter per holder; bindData swaps its list instead of creating a new adapter.
   */
  private final AdsPagerAdapter adapter = new AdsPagerAdapter();

  @BindDimen(R.dimen.padding_20)
  int padding;

  public HomeAdssHolder(View itemView) {
    super(itemView, (byte) 0);
    mPager.setAdapter(adapter);
    mPager.setPageMargin(padding);
  }

  @Override
  public final void bindData(HomeInfo.Item data) {
    List<HomeAds> ads = data.ads;
    if (null == ads) return;

    // Rebinds only for a new item or an empty adapter. With a single ad, the middle position is
    // past the page count, so ViewPager clamps it to page 0.
    if (!data.highlighted || adapter.getCount() == 0) {
      adapter.ads = ads;
      adapter.notifyDataSetChanged();
      mPager.setCurrentItem(Integer.MAX_VALUE / 2, false);
      data.highlighted = true;
    }
  }
}
