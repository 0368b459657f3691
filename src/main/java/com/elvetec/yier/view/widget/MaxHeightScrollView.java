/*
 * NestedScrollView whose height is capped by a maximum read from the MaxHeightScrollView styleable
 * attributes.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.elvetec.yier.R;

public class MaxHeightScrollView extends NestedScrollView {
  public MaxHeightScrollView(Context context) {
    this(context, null);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, defStyle, 0);
    // Reads index 1 of the styleable array; if the attribute is absent, maxHeight is 0.
    maxHeight = array.getDimensionPixelOffset(1, 0);
    array.recycle();
  }

  private int maxHeight;

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Replaces the parent's height spec entirely with AT_MOST maxHeight, so content shorter than
    // the cap keeps its height and taller content is held to the cap; a cap of 0 measures the view
    // no taller than 0.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
