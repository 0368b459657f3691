package com.evdetra.sdk.common;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.evdetra.sdk.EvdeTraManager;

/**
 * Button backgrounds in the host app's style colour: rounded rectangles, a new one each call.
 */
public final class ColorConfig {
    private static ColorConfig instance;

    public static ColorConfig getInstance() {
        synchronized (ColorConfig.class) {
            if (instance == null) {
                instance = new ColorConfig();
            }
            return instance;
        }
    }

    public GradientDrawable getStyleColorCornerDrawable() {
        GradientDrawable drawable = cornerDrawable();
        drawable.setColor(styleColor());
        return drawable;
    }

    public GradientDrawable getStyleColorStrokeCornerDrawable() {
        GradientDrawable drawable = cornerDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(Math.round(density()), styleColor());
        return drawable;
    }

    public GradientDrawable getBgGrayCornerDrawable() {
        GradientDrawable drawable = cornerDrawable();
        drawable.setColor(Color.parseColor("#C3C3C3"));
        return drawable;
    }

    private GradientDrawable cornerDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(5 * density());
        return drawable;
    }

    private int styleColor() {
        return EvdeTraManager.getInstance().getBuilder().getStyleColor();
    }

    private float density() {
        return EvdeTraManager.getInstance().getBuilder().getContext().getResources().getDisplayMetrics().density;
    }
}
