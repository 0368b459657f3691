package com.elvetec.yier.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of short bars, one per page of a ViewPager; the bar of the current page is highlighted
 * and slides along while the pager scrolls.
 */
public class RectPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final float gap;
    private ViewPager pager;
    public int currentPosition;
    public float positionOffset;
    public RectF indicatorRect = new RectF();

    public RectPageIndicator(Context context) {
        this(context, null);
    }

    public RectPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 12 * density;
        gap = 4 * density;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                currentPosition = position;
                positionOffset = offset;
                invalidate();
            }
        });
        invalidate();
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count < 2) {
            return;
        }
        float start = (getWidth() - count * barWidth - (count - 1) * gap) / 2;
        paint.setColor(0x66FFFFFF);
        for (int i = 0; i < count; i++) {
            float left = start + i * (barWidth + gap);
            canvas.drawRect(left, 0, left + barWidth, getHeight(), paint);
        }
        float left = start + (currentPosition + positionOffset) * (barWidth + gap);
        indicatorRect.set(left, 0, left + barWidth, getHeight());
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(indicatorRect, paint);
    }
}
