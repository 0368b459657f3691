package com.elvetec.yier.view.widget.indicator.navigator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A line at the bottom of the titles that slides with the pager. Mode 0 spans the whole title,
 * mode 1 only its content (the title less its padding). Several colours are blended from page to
 * page.
 */
public class LineIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<View> titles = new ArrayList<>();
    private Integer[] colors = {0xFF000000};
    private int mode;
    private float lineHeight;

    public LineIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPositionDataProvide(List<View> titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (titles.isEmpty()) {
            return;
        }
        View current = titles.get(Math.min(Math.max(position, 0), titles.size() - 1));
        View next = titles.get(Math.min(Math.max(position + 1, 0), titles.size() - 1));
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        int from = colors[Math.max(position, 0) % colors.length];
        int to = colors[(Math.max(position, 0) + 1) % colors.length];
        paint.setColor((Integer) new ArgbEvaluator().evaluate(positionOffset, from, to));
        invalidate();
    }

    private float left(View title) {
        return mode == 1 ? title.getLeft() + title.getPaddingLeft() : title.getLeft();
    }

    private float right(View title) {
        return mode == 1 ? title.getRight() - title.getPaddingRight() : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(lineRect, paint);
    }
}
