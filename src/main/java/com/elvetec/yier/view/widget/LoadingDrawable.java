package com.elvetec.yier.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.annotation.NonNull;

/**
 * Placeholder shown while an image loads: a light grey area with a ring in its centre.
 */
public class LoadingDrawable extends android.graphics.drawable.Drawable {
    private final Paint fill = new Paint();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public LoadingDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 12 * density;
        fill.setColor(0xFFEEEEEE);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(2 * density);
        ring.setColor(0xFFBBBBBB);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, fill);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, ring);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        ring.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
