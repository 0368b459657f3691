/*
 * StateWebView whose height is two thirds of its width and which ignores touches unless
 * touchEnabled is set.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TwoThirdsWebView extends StateWebView {

    /**
     * While false, onTouchEvent returns false without calling super, so the page neither scrolls
     * nor receives taps.
     */
    public boolean touchEnabled = false;

    public TwoThirdsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TwoThirdsWebView(Context context) {
        this(context, null);
    }

    public TwoThirdsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so touches are not taken away from child views at this stage.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (View.MeasureSpec.getSize(widthMeasureSpec)) * 2 / 3,
                MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchEnabled && super.onTouchEvent(ev);
    }
}
