/*
 * Outlines a box with a notch on its left edge that points left, using one stroked path. The
 * constructor turns thickness, width and height into px and sets up a single stroke paint.
 * onBoundsChange rebuilds the path, inset by the stroke thickness so the line stays within the
 * bounds, and draw strokes that path.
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
 * 箭头, 描边
 * <br>可以忽略透明度和颜色的设置
 */
public final class StrokeArrowDrawable extends Drawable {
    private final boolean dark;

    private final int thickness, width, height;

    private Path mArrow;
    private Paint arrowPaint;

    public StrokeArrowDrawable(Context context, boolean dark) {
        // All three sizes are dp converted to px; height uses a fractional dp value.
        thickness = ViewInflater.dp2px(context, 1);
        width = ViewInflater.dp2px(context, 4);
        height = ViewInflater.dp2px(context, 3.2f);
        this.dark = dark;
        this.arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStrokeWidth(thickness);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setColor(this.dark ? 0xFF33CEC3 : 0xFFF85E76);
        mArrow = new Path();
    }

    /**
     * The path uses absolute coordinates from 0 and reads only bounds.right and bounds.bottom, so
     * it lines up with bounds whose left and top are 0.
     */
    @Override protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Each edge is moved inward by the full thickness; a stroke is centered on its path, so
        // this keeps it clear of the bounds edges.
        final int offset = thickness;

        // Example with bounds (0,0,100,40), thickness 3 and width 12: the body spans x 15 to 97
        // and y 3 to 37. With height 10 the notch goes from (15,30) to the tip at (3,20), then up
        // to (15,10), and close returns to (15,3).
        mArrow.reset();
        //left, top
        mArrow.moveTo(width + offset, offset);
        //right, top
        mArrow.lineTo(bounds.right - offset, offset);
        //right, bottom
        mArrow.lineTo(bounds.right - offset, bounds.bottom - offset);
        //left, bottom
        mArrow.lineTo(width + offset, bounds.bottom - offset);
        //left, below centerY
        mArrow.lineTo(width + offset, bounds.bottom * 0.5f + height);
        //left, centerY
        mArrow.lineTo(offset, bounds.bottom * 0.5f);
        mArrow.lineTo(offset, bounds.bottom * 0.5f);
        // This is the upper end of the notch, height above the vertical center at the body's left
        // edge.
        mArrow.lineTo(offset + width, bounds.bottom * 0.5f - height);
        mArrow.close();

        invalidateSelf();
    }


    @Override public final void draw(@NonNull Canvas canvas) {
        canvas.drawPath(mArrow, arrowPaint);
    }

    @Override public final void setAlpha(int alpha) {
    }

    @Override public final void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
