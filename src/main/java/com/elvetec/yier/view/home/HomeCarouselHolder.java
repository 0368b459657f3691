/*
 * Shows a looping carousel of Carousel entries in a ViewPager, with the current entry's title and
 * text beneath it and a click that opens the entry's link. bindData copies the item's list, sets
 * up the pager and jumps to a page index far from zero. The page-change listener maps each page
 * index back into the list with a modulo and updates currentCarousel and the text. The click
 * handler reads currentCarousel, so clicks do nothing until a page-selected callback has set it;
 * the static accessors let the anonymous listeners reach the private state.
 */
package com.elvetec.yier.view.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.home.brands.CarouselHolder;
import com.elvetec.yier.view.home.tab.ScalePageTransformer;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.GradientLinearLayout;
import com.elvetec.yier.view.widget.ProductViewPager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotterknife.ButterKnifeKt;

public final class HomeCarouselHolder extends BindableViewHolder {
  /**
   * Lazy view lookups are read through these references by index: 0 pager, 1 title, 2 description,
   * 3 container; each getValue call must pass the matching entry.
   */
  static final KProperty[] $$delegatedProperties = {
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeCarouselHolder.class), "mViewPager",
          "getMViewPager$app_release()Landroid/support/v4/view/ViewPager;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeCarouselHolder.class), "mTitle",
          "getMTitle$app_release()Landroid/widget/TextView;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeCarouselHolder.class), "mDes",
          "getMDes$app_release()Landroid/widget/TextView;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeCarouselHolder.class), "mContainer",
          "getMContainer$app_release()Lcom/elvetec/yier/view/widget/GradientLinearLayout;"))};

  /**
   * Only the page-change listener assigns this; it stays null until a page is selected, and the
   * click handler ignores clicks while it is null.
   */
  private Carousel currentCarousel;

  private final ReadOnlyProperty containerDelegate = ButterKnifeKt.bindView(this, R.id.content_container);
  
  private final ReadOnlyProperty desDelegate;
  
  private ArrayList<Carousel> carousels;
  
  /**
   * Gap between pages in pixels, applied in the constructor and again on each rebuild in bindData.
   */
  private final int margin = 30;
  
  private final ReadOnlyProperty titleDelegate = ButterKnifeKt.bindView(this, R.id.tv_title);
  
  private final ReadOnlyProperty viewPagerDelegate = ButterKnifeKt.bindView(this, R.id.view_pager);

  public static final Carousel getCurrentCarousel(HomeCarouselHolder holder) {
    return holder.currentCarousel;
  }

  public static final void setCurrentCarousel(HomeCarouselHolder holder, Carousel carousel) {
    holder.currentCarousel = carousel;
  }

  public static final ArrayList getCarousels(HomeCarouselHolder holder) {
    return holder.carousels;
  }

  public static final void showCarousel(HomeCarouselHolder holder, Carousel carousel) {
    holder.showCarousel(carousel);
  }
  
  private ViewPager getViewPager() {
    return (ViewPager)this.viewPagerDelegate.getValue(this, $$delegatedProperties[0]);
  }
  
  @Override
  public final void bindData(Object paramObject) {
    HomeInfo.Item item = (HomeInfo.Item) paramObject;
    // Rebuilds only when the item is not yet flagged or the holder has no list; the flag is set at
    // once, so a later bind of the same item with a list in place keeps the existing pager and
    // page.
    if (!item.highlighted || this.carousels == null) {
      item.highlighted = true;
      // Copies the item's list, so later changes to item.carousels do not reach the pager.
      this.carousels = new ArrayList<Carousel>((Collection) item.carousels);
      if (this.carousels != null) {
        getViewPager().setAdapter(new CarouselHolder.CarouselPagerAdapter((List) this.carousels));
        // Keeps one page on each side of the current one built.
        getViewPager().setOffscreenPageLimit(1);
        getViewPager().setPageMargin(this.margin);
        getViewPager().setPageTransformer(false, (ViewPager.PageTransformer) new ScalePageTransformer());
        ArrayList<Carousel> arrayList = this.carousels;
        // Starts near the middle of the range, so swiping works both ways; an empty list is not
        // positioned. With 4 carousels: 1073741823 % 4 = 3, i = 1073741820, the pager
        // starts at page 1073741820 and the text shows carousels[0].
        if (arrayList.isEmpty()) {
          return;
        }
        int i = 1073741823 % arrayList.size();
        if (i != 0) {
          i = 1073741823 - i;
          getViewPager().setCurrentItem(i, false);
          ArrayList<Carousel> arrayList1 = this.carousels;
          ArrayList<Carousel> arrayList2 = this.carousels;
          // Shows the starting entry directly, since bindData does not set currentCarousel.
          showCarousel(arrayList1.get(i % arrayList2.size()));
        } else {
          // Reached when the size divides 1073741823, e.g. 3. The pager starts at 1073741823 and
          // the text shows carousels[0].
          getViewPager().setCurrentItem(1073741823, false);
          ArrayList<Carousel> arrayList1 = this.carousels;
          ArrayList<Carousel> arrayList2 = this.carousels;
          showCarousel(arrayList1.get(1073741823 % arrayList2.size()));
        } 
      } 
    } 
  }
  
  /**
   * Fills the title and description views from the entry and replays the container's 800 ms reveal
   * each time, so every page change animates.
   */
  private final void showCarousel(Carousel carousel) {
    TextView titleView = (TextView)this.titleDelegate.getValue(this, $$delegatedProperties[1]);
    titleView.setText((CharSequence)carousel.getTitle());
    ((TextView)this.desDelegate.getValue(this, $$delegatedProperties[2])).setText((CharSequence)carousel.getText());
    ((GradientLinearLayout)this.containerDelegate.getValue(this, $$delegatedProperties[3])).animateReveal(800L);
  }
  
  public HomeCarouselHolder(View paramView) {
    super(paramView);
    // desDelegate is assigned here while the other delegates are field initializers; field
    // initializers run right after super, so all delegates exist before the body below reads the
    // pager.
    this.desDelegate = ButterKnifeKt.bindView(this, R.id.tv_des);
    clickEnabled = false;
    getViewPager().setPageMargin(this.margin);
    getViewPager().addOnPageChangeListener((ViewPager.OnPageChangeListener) new ProductViewPager.PageSelectedListener() {
      @Override
      public final void onPageSelectedIndex(int position) {
        HomeCarouselHolder holder = HomeCarouselHolder.this;
        ArrayList list = getCarousels(HomeCarouselHolder.this);
        ArrayList list1 = getCarousels(HomeCarouselHolder.this);
        // Maps the virtual page index into the list, e.g. position 1073741821 with 4 entries gives
        // 1073741821 % 4 = 1; this needs bindData to have stored a non-empty list first.
        setCurrentCarousel(holder, (Carousel) list.get(position % list1.size()));
        showCarousel(HomeCarouselHolder.this, getCurrentCarousel(HomeCarouselHolder.this));
      }
    });
    paramView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        String title = null;
        if (getCurrentCarousel(HomeCarouselHolder.this) != null) {
          // Logs the text click before navigating.
          AnalyticsTracker.trackEventWithDetails("\u9996\u9875", 16714245, new String[]{"\u6587\u5b57\u70b9\u51fb"});
          Context context = v.getContext();
          Carousel carousel = getCurrentCarousel(HomeCarouselHolder.this);
          String url = carousel != null ? carousel.getUrl() : null;
          Carousel carousel1 = getCurrentCarousel(HomeCarouselHolder.this);
          // Builds an Intent from the entry's url and title; when it returns null, nothing is
          // started.
          Intent intent = Navigator.resolveLinkIntent(context, url,
                  carousel1 != null ? carousel1.getTitle() : title);
          if (intent != null) {
            v.getContext().startActivity(intent);
          }
        }
      }
    });
  }
}
