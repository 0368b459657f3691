/*
 * ImageView whose height is forced to exactly 110/165 of the width it is offered, whatever the
 * parent's height spec says.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 类目的选取图*/
@SuppressLint("AppCompatCustomView")
public class CategoryPickImageView extends ImageView {
    public CategoryPickImageView(Context context) {
        this(context, null);
    }

    public CategoryPickImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CategoryPickImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math multiplies first: 1080 gives 118800 / 165 = 720, and 500 gives 55000 / 165
        // = 333, truncated.
        int mHeight = mWidth * 110 / 165;
        int measureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
