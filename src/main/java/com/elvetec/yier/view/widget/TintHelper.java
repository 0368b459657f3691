package com.elvetec.yier.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ThemeTintManager;

/**
 * Base of the tint helpers. A helper remembers the resource ids its view was given, and tint()
 * loads them again through the theme, so a colour gets its night variant in the night theme.
 * Values set while the helper applies are not taken for outside changes.
 */
abstract class TintHelper {
    final View view;
    boolean applying;

    TintHelper(View view, ThemeTintManager tintManager) {
        this.view = view;
    }

    /**
     * Reads the resource ids from the view's attributes and, in the night theme, applies them.
     */
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        readAttributes(attrs);
        if (ThemeHelper.isNightTheme()) {
            tint();
        }
    }

    abstract void readAttributes(AttributeSet attrs);

    public abstract void tint();

    final int attrResource(AttributeSet attrs, int attr) {
        return attrs == null ? 0 : ThemeHelper.getAttrResourceId(view.getContext(), attrs, attr);
    }

    final Drawable load(int resId) {
        Context context = view.getContext();
        if ("color".equals(context.getResources().getResourceTypeName(resId))) {
            return new ColorDrawable(colorList(resId).getDefaultColor());
        }
        return ContextCompat.getDrawable(context, resId);
    }

    final ColorStateList colorList(int colorResId) {
        Context context = view.getContext();
        return ContextCompat.getColorStateList(context, ThemeHelper.getThemedColorId(context, colorResId));
    }

    final void apply(Runnable change) {
        applying = true;
        try {
            change.run();
        } finally {
            applying = false;
        }
    }
}
