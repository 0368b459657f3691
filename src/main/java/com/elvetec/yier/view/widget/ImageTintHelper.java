package com.elvetec.yier.view.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ThemeTintManager;

/**
 * Keeps an image view's image resource and image tint in step with the theme.
 */
public class ImageTintHelper extends TintHelper {
    private int imageResId;
    private int tintResId;

    public ImageTintHelper(ImageView view, ThemeTintManager tintManager) {
        super(view, tintManager);
    }

    @Override
    void readAttributes(AttributeSet attrs) {
        imageResId = attrResource(attrs, android.R.attr.src);
        tintResId = attrResource(attrs, android.R.attr.tint);
    }

    public void onImageDrawableSet() {
        if (!applying) {
            imageResId = 0;
        }
    }

    public void setImageResource(int resId) {
        imageResId = resId;
        if (resId == 0) {
            apply(() -> ((ImageView) view).setImageDrawable(null));
        }
        tint();
    }

    public void setImageTintList(int resId) {
        tintResId = resId;
        tint();
    }

    @Override
    public void tint() {
        if (imageResId == 0 && tintResId == 0) {
            return;
        }
        Drawable drawable = imageResId != 0 ? load(imageResId) : ((ImageView) view).getDrawable();
        if (drawable != null && tintResId != 0) {
            drawable = ThemeHelper.tintDrawable(drawable, colorList(tintResId), PorterDuff.Mode.SRC_IN);
        }
        final Drawable image = drawable;
        apply(() -> ((ImageView) view).setImageDrawable(image));
    }
}
