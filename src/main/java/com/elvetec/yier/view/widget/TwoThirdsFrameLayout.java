/*
 * TintFrameLayout whose height is locked to two thirds of the width the parent offers; the
 * parent's height spec is discarded.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TwoThirdsFrameLayout extends TintFrameLayout {

    public TwoThirdsFrameLayout(Context context) {
        this(context, null);
    }

    public TwoThirdsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TwoThirdsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer math multiplies before dividing, so width 101 gives 202 / 3 = 67, where dividing
        // first would give 66.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(widthMeasureSpec)) * 2 / 3, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
