/*
 * FixedViewPager whose height is always derived from its width at a 220:335 ratio, ignoring the
 * height the parent proposes.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TopicHeaderViewPager extends FixedViewPager {

    public TopicHeaderViewPager(Context context) {
        super(context);
    }

    public TopicHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width 670 gives 670 / 335 * 220 = 440, truncated to int.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) (1f * View.MeasureSpec.getSize(widthMeasureSpec) / 335 * 220),
                MeasureSpec.EXACTLY));
    }
}
