/*
 * ImageView whose height is always two thirds of the available width, with the parent's height
 * spec ignored.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TwoThirdsImageView extends ImageView {

    public TwoThirdsImageView(Context context) {
        this(context, null);
    }

    public TwoThirdsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TwoThirdsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer math, multiplying first: width 301 gives 602 / 3 = 200 px, passed on as an
        // EXACTLY spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec) * 2 / 3,
                MeasureSpec.EXACTLY));
    }
}
