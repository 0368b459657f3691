/*
 * A ViewPager that is always as tall as it is wide. It catches IllegalArgumentException thrown
 * from its touch handling and reports the event as unhandled instead of letting it propagate.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ProductHeaderViewPager extends ViewPager {

    public ProductHeaderViewPager(Context context) {
        super(context);
    }

    public ProductHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // A ratio of 1 makes the height equal the width: 360px wide gives 360px tall. The parent's
        // height spec is ignored.
        float ratio = 1.0f;
        int height = (int) (width * ratio);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
