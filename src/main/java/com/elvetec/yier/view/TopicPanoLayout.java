/*
 * Subclass of TopicPoiLayout whose onMeasure builds an exact height spec of 300/375 of the given
 * width. It passes that spec and the original width spec on to the parent's onMeasure.
 */
package com.elvetec.yier.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class TopicPanoLayout extends TopicPoiLayout {

  public TopicPanoLayout(@NonNull Context context) {
    this(context, null);
  }

  public TopicPanoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public TopicPanoLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    // Example: a width of 750 px gives (int)(750 * 300 / 375) = 600.
    int height = (int) (measuredWidth * 300f / 375f);
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
