/*
 * FrameLayout that ignores the parent's height spec and measures itself exactly 14/15 as tall as
 * it is wide.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 首页的FrameLayout，高度为宽度的14/15*/
public class HomeFrameLayout extends FrameLayout {
    public HomeFrameLayout(Context context) {
        this(context, null);
    }

    public HomeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math multiplies before dividing: 1080 gives 15120 / 15 = 1008, and 100 gives
        // 1400 / 15 = 93, truncated.
        int mHeight = mWidth * 14 / 15;
        int masureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, masureSpec);
    }
}
