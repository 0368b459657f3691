/*
 * Draws a solid rectangle with a small triangular tab under its bottom-right corner, in one of two
 * color pairs chosen by the dark flag. onBoundsChange splits the bounds: the rectangle takes
 * everything except the bottom height pixels, and the triangle fills that strip at the right. draw
 * paints the rectangle with mPaint and the triangle with shadowPaint.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvetec.yier.util.ViewInflater;

/**
 * 箭头, 实矩形
 */
public final class RectArrowDrawable extends Drawable {
    private final boolean dark;

    /**
     * The triangle's size in px, converted from 5dp wide and 4dp high.
     */
    private final int width, height;

    private Path mArrow;
    private Rect mRect;
    private Paint mPaint, shadowPaint;

    public RectArrowDrawable(Context context, boolean dark) {
        width = ViewInflater.dp2px(context, 5);
        height = ViewInflater.dp2px(context, 4);
        this.dark = dark;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(this.dark ? 0xFF33CEC3 : 0xFFF85E76);
        // The copy keeps the anti-alias flag and FILL style, so only the color differs from
        // mPaint.
        this.shadowPaint = new Paint(mPaint);
        shadowPaint.setColor(dark ? 0xFF0B988E : 0xFFC13A4F);
        mArrow = new Path();
    }

    @Override protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The rectangle stops height px above the bottom; e.g. bounds (0,0,200,60) with height 12
        // give (0,0,200,48).
        mRect = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom - height);

        // The triangle runs from the rectangle's bottom-right corner down to (right - width,
        // bottom) and back up to (right - width, bottom - height); with right 200, bottom 60,
        // width 15 and height 12 its vertices are (200,48), (185,60), (185,48).
        mArrow.reset();
        //right, bottom - height
        mArrow.moveTo(bounds.right, bounds.bottom - height);
        //right - width, bottom
        mArrow.lineTo(bounds.right - width, bounds.bottom);
        //right - width, bottom - height
        mArrow.lineTo(bounds.right - width, bounds.bottom - height);
        mArrow.close();

        invalidateSelf();
    }

    @Override public final void draw(@NonNull Canvas canvas) {
        canvas.drawRect(mRect, mPaint);
        canvas.drawPath(mArrow, shadowPaint);
    }

    @Override public final void setAlpha(int alpha) {
    }

    @Override public final void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
