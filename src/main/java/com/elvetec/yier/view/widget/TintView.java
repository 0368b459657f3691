/*
 * Plain View whose background can be re-tinted from the current theme. The constructor gives a
 * BackgroundTintHelper the shared ThemeTintManager and the XML attributes. The background setters
 * keep the helper informed, and applyTheme asks it to tint again. Unlike the layout and text
 * variants, it does not redraw the background on drawable state changes.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.elvetec.yier.util.ThemeTintManager;

public class TintView extends View implements Tintable {

    /**
     * Null in the layout editor and while the super constructor may set a background from XML,
     * hence the checks in every method.
     */
    private BackgroundTintHelper backgroundHelper;

    public TintView(Context context) {
        this(context, null);
    }

    public TintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            final ThemeTintManager tintManager = ThemeTintManager.get(context);
            backgroundHelper = new BackgroundTintHelper(this, tintManager);
            backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);

        if (backgroundHelper != null) {
            backgroundHelper.onBackgroundDrawableSet(background);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (backgroundHelper != null) {
            // The helper takes over resource backgrounds entirely; super runs only when there is
            // no helper.
            backgroundHelper.setBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);

        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundColor(color);
        }
    }

    public void setBackgroundTintList(int attrId) {
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundTintList(attrId);
        }
    }

    @Override
    public void applyTheme() {
        if (backgroundHelper != null) {
            backgroundHelper.tint();
        }
    }
}
