/*
 * ImageView whose height is fixed at 44/67 of the available width, regardless of the height spec
 * from the parent.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TopicImageView extends ImageView {

    public TopicImageView(Context context) {
        this(context, null);
    }

    public TopicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TopicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width 670 gives 670 * 44 / 67 = 440 px in float math, which is then truncated; the
        // height is passed as EXACTLY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) (View.MeasureSpec.getSize(widthMeasureSpec) * 44f / 67f),
                MeasureSpec.EXACTLY));
    }
}
