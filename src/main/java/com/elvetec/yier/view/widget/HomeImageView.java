/*
 * ImageView that ignores the parent's height spec and measures itself exactly 14/15 as tall as it
 * is wide.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 首页的图片*/
@SuppressLint("AppCompatCustomView")
public class HomeImageView extends ImageView {
    public HomeImageView(Context context) {
        this(context, null);
    }

    public HomeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math multiplies first: 720 gives 10080 / 15 = 672, and 100 gives 1400 / 15 = 93,
        // truncated.
        int mHeight = mWidth * 14 / 15;
        int masureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, masureSpec);
    }
}
