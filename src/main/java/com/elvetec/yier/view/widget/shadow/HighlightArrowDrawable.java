/*
 * Draws a highlight frame: an outlined rectangle around the whole bounds, plus a small solid right
 * triangle in its bottom-right corner. The constructor converts the sizes from dp to px and sets
 * up two paints that differ only in style. onBoundsChange keeps the bounds and rebuilds the
 * triangle path, and draw paints both shapes from that stored state, so draw relies on
 * onBoundsChange having run first.
 */
package com.elvetec.yier.view.widget.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvetec.yier.util.ViewInflater;

/**
 * 高亮提示框
 */
public final class HighlightArrowDrawable extends Drawable {
    private Paint mPaint, fillPaint;
    private Path mArrow;
    private int strokeWidth, arrowSize;
    private int strokeColor = 0xFF00FF00;
    private int highlightColor = 0xFFFFF100;
    private Rect mRect;

    public HighlightArrowDrawable(Context context) {
        strokeWidth = ViewInflater.dp2px(context, 2);
        arrowSize = ViewInflater.dp2px(context, 9);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(strokeColor);
        mPaint.setStrokeWidth(strokeWidth);
        // The copy takes the anti-alias flag, color and stroke width, then switches to FILL, so
        // the triangle is solid while the rectangle stays an outline.
        fillPaint = new Paint(mPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        mArrow = new Path();
    }

    @Override protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.mRect = bounds;
        mArrow.reset();
        // The right angle sits at the bottom-right corner, with both legs arrowSize long; e.g.
        // right 100, bottom 50 and arrowSize 27 px give (100,50), (73,50), (100,23).
        mArrow.moveTo(bounds.right, bounds.bottom);
        mArrow.lineTo(bounds.right - arrowSize, bounds.bottom);
        mArrow.lineTo(bounds.right, bounds.bottom - arrowSize);
        mArrow.close();
        invalidateSelf();
    }

    @Override public final void draw(@NonNull Canvas canvas) {
        // Both paints are set to highlightColor on every draw, so that is the color that shows on
        // screen.
        mPaint.setColor(highlightColor);
        fillPaint.setColor(highlightColor);
        // The stroke is centered on the bounds edge, so half of strokeWidth falls outside the
        // bounds.
        canvas.drawRect(mRect, mPaint);
        canvas.drawPath(mArrow, fillPaint);
    }

    @Override public final void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override public final void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
