/*
 * An ImageView whose shape copies the screen's proportions: its height is its width divided by the
 * screen's width-to-height ratio.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvetec.yier.util.ViewInflater;

/**
 * 分享界面商品图片view
 */

@SuppressLint("AppCompatCustomView")
public class ShareImageView extends ImageView {
    public ShareImageView(Context context) {
        super(context);
    }

    public ShareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float screenRatio = ViewInflater.getScreenWidth(getContext()) * 1.0f / ViewInflater.getScreenHeight(getContext());
        // A 1080x1920 screen gives a ratio of 0.5625, so a 540px-wide view becomes 960px tall.
        int newHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) / screenRatio);
        // The height the parent asked for is discarded and replaced with an exact value.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
