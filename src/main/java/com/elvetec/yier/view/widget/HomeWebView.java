/*
 * StateWebView measured 14/15 as tall as it is wide. It never intercepts touches meant for its
 * child views, and it handles its own touches only when touchEnabled is set.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页的WebView
 */
public class HomeWebView extends StateWebView {
  public HomeWebView(Context context) {
    this(context, null);
  }

  public HomeWebView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public HomeWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int mWidth = MeasureSpec.getSize(widthMeasureSpec);
    int mHeight = mWidth * 14 / 15;
    int masureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, masureSpec);
  }

  public boolean touchEnabled;

  @Override public boolean onTouchEvent(MotionEvent ev) {
    // touchEnabled defaults to false; while it is false, events return false without reaching the
    // superclass.
    return touchEnabled && super.onTouchEvent(ev);
  }
}
