/*
 * An ImageView sized to a 375:350 width-to-height shape. The height comes from the width, and the
 * parent's height request is dropped.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ProductShareImageView extends ImageView {
    public ProductShareImageView(Context context) {
        super(context);
    }

    public ProductShareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductShareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is width times 350/375, truncated: 375px gives 350px, and 1080px gives
        // 1008px.
        int height = (int) (width * 350.0f / 375.0f);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
