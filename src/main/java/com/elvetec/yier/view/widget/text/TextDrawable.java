/*
 * Draws one line of text centered inside its bounds. The constructor sets up the paint once,
 * onBoundsChange measures the text and computes the baseline, and draw uses those results, so
 * nothing is drawn until bounds have been set.
 */
package com.elvetec.yier.view.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvetec.yier.util.ViewInflater;

public final class TextDrawable extends Drawable {
    private Paint mPaint;
    private String text;
    private int baseline;
    private Rect mRect;
    private Rect textBounds;
    private int textColor = 0xFF333333;
    private Context context;

    public TextDrawable(Context context, String text) {
        this.text = text;
        this.context = context;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(textColor);
        mPaint.setTextSize(ViewInflater.getTextSize(this.context));
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRect = bounds;
        textBounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), textBounds);
        // As a worked example, a height of 100 with top -30 and bottom 8 gives (100 - 8 - 30) / 2
        // + 30 = 61, which puts the glyph box from 31 to 69, leaving 31 pixels above and below.
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // baseline that centers the text vertically within the bounds
        baseline = (mRect.height() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mRect != null) {
            // For example, bounds 200 wide and text 80 wide start drawing at x 60.
            int x = (mRect.width() - textBounds.width()) / 2;
            canvas.drawText(text, x, baseline, mPaint);
        }
    }

    @Override public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Before bounds are set, both intrinsic sizes fall back to 48dp; after that they report the
     * current bounds.
     */
    @Override public int getIntrinsicHeight() {
        return mRect != null ? mRect.height() : ViewInflater.dp2px(context, 48.0);
    }

    @Override public int getIntrinsicWidth() {
        return mRect != null ? mRect.width() : ViewInflater.dp2px(context, 48.0);
    }
}
