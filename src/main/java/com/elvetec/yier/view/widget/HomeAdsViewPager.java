/*
 * Banner pager whose height is fixed at 60/375 of the measured width, whatever height the parent
 * offers.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页活动BANNER
 */
public class HomeAdsViewPager extends ProductViewPager {

  public HomeAdsViewPager(Context context) {
    this(context, null);
  }

  public HomeAdsViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int mWidth = MeasureSpec.getSize(widthMeasureSpec);
    // Computed as a float and then truncated: a width of 1080 gives 172.8, which is measured as
    // exactly 172.
    float mHeight = mWidth * 60f / 375;
    int measureSpec = MeasureSpec.makeMeasureSpec((int) mHeight, MeasureSpec.EXACTLY);

    measureAsIs = true;

    super.onMeasure(widthMeasureSpec, measureSpec);
  }
}
