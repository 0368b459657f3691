/*
 * An ImageView whose height always comes from its width at a 31:67 ratio. The height the parent
 * asked for is ignored.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ProductImageView extends ImageView {
    public ProductImageView(Context context) {
        this(context, null);
    }

    public ProductImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProductImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The result is truncated toward zero: a 670px width gives 310px, and a 100px width gives
        // 46px (46.27 cut down).
        int height = (int) (width * 31.0f / 67.0f);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
