/*
 * Shows the home page's carousel banners in a ProductViewPager, building a new
 * CarouselPagerAdapter on every bind. With several banners the adapter reports a very large page
 * count and maps each page position back onto the list by remainder. Each page is a new ImageView
 * with a CarouselClickListener that opens that banner's link.
 */
package com.elvetec.yier.view.home.brands;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.elvetec.yier.R;
import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.ProductViewPager;

import java.util.List;

@Metadata
public final class CarouselHolder extends BindableViewHolder {
  public CarouselHolder(View view) {
    super(view, false);
    Intrinsics.checkParameterIsNotNull(view, "view");
  }

  @Override
  public final void bindData(Object data) {
    HomeInfo.Item item = (HomeInfo.Item) data;
    List<? extends Carousel> carousels = item != null ? item.carousels : null;
    View itemView = this.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    ProductViewPager mViewPager = (ProductViewPager) itemView.findViewById(R.id.view_pager);
    Intrinsics.checkExpressionValueIsNotNull(mViewPager, "mViewPager");
    // A null item or a null carousel list throws here instead of reaching the adapter, whose
    // constructor also rejects null.
    if (carousels == null) {
      Intrinsics.throwNpe();
    }
    mViewPager.setAdapter(new CarouselHolder.CarouselPagerAdapter(carousels));
  }

  @Metadata
  public static final class CarouselPagerAdapter extends PagerAdapter {
    private List<? extends Carousel> carousels;

    public CarouselPagerAdapter(List<? extends Carousel> carousels) {
      Intrinsics.checkParameterIsNotNull(carousels, "carousels");this.carousels = carousels;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(object, "object");
      // The page object is the ImageView itself, because instantiateItem returns the view it
      // added, so identity is the whole test.
      return view == object;
    }

    @Override
    public int getCount() {
      // A null or empty list gives 0 pages, a single banner gives 1 page with no wrapping, and two
      // or more give Integer.MAX_VALUE.
      if(carousels != null) {
        List<? extends Carousel> list = carousels;
        if(list == null) {
          Intrinsics.throwNpe();
        }

        if(!list.isEmpty()) {
          list = carousels;
          if(list == null) {
            Intrinsics.throwNpe();
          }

          // More than one carousel lets the pager scroll endlessly.
          return list.size() != 1 ? Integer.MAX_VALUE : 1;
        }
      }

      return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Intrinsics.checkParameterIsNotNull(container, "container");
      List<? extends Carousel> list = carousels;
      if(list == null) {
        Intrinsics.throwNpe();
      }

      // Folds the page position onto a real banner: with 3 banners, page 7 shows index 7 % 3 = 1.
      // An empty list gives a count of 0, so the pager requests no page and this remainder is not
      // taken.
      position %= list.size();
      ImageView imageView = new ImageView(container.getContext());
      ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      imageView.setLayoutParams(lp);
      list = carousels;
      if(list == null) {
        Intrinsics.throwNpe();
      }

      Carousel carousel = list.get(position);
      ImageLoader.loadWithSpinner(imageView, carousel.getImage() + HomeConstants.imageSuffix1000);
      imageView.setOnClickListener(new CarouselClickListener(carousel));
      // The view is added to container and returned because destroyItem removes that same object
      // and isViewFromObject matches it by identity.
      container.addView(imageView);
      return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      Intrinsics.checkParameterIsNotNull(container, "container");
      Intrinsics.checkParameterIsNotNull(object, "object");
      container.removeView((View) object);
    }
  }
}
