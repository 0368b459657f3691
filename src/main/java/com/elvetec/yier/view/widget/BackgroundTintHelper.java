package com.elvetec.yier.view.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ThemeTintManager;

/**
 * Keeps a view's background resource and background tint in step with the theme.
 */
public class BackgroundTintHelper extends TintHelper {
    private int backgroundResId;
    private int tintResId;

    public BackgroundTintHelper(View view, ThemeTintManager tintManager) {
        super(view, tintManager);
    }

    @Override
    void readAttributes(AttributeSet attrs) {
        backgroundResId = attrResource(attrs, android.R.attr.background);
        tintResId = attrResource(attrs, android.R.attr.backgroundTint);
    }

    /**
     * A drawable set from outside replaces the remembered resource.
     */
    public void onBackgroundDrawableSet(Drawable drawable) {
        if (!applying) {
            backgroundResId = 0;
        }
    }

    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        if (resId == 0) {
            apply(() -> view.setBackground(null));
        }
        tint();
    }

    public void setBackgroundColor(int color) {
        if (!applying) {
            backgroundResId = 0;
        }
    }

    public void setBackgroundTintList(int resId) {
        tintResId = resId;
        tint();
    }

    @Override
    public void tint() {
        if (backgroundResId == 0 && tintResId == 0) {
            return;
        }
        Drawable drawable = backgroundResId != 0 ? load(backgroundResId) : view.getBackground();
        if (drawable != null && tintResId != 0) {
            drawable = ThemeHelper.tintDrawable(drawable, colorList(tintResId), PorterDuff.Mode.SRC_IN);
        }
        final Drawable background = drawable;
        apply(() -> view.setBackground(background));
    }
}
