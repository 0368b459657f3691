/*
 * LinearLayout whose background can be re-tinted from the current theme. The constructor builds a
 * BackgroundTintHelper around the shared ThemeTintManager and feeds it the XML attributes. The
 * background setters then keep the helper informed, and applyTheme asks it to tint again. With no
 * helper, as in the layout editor, every method falls back to plain LinearLayout behaviour.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvetec.yier.util.ThemeTintManager;

public class TintLinearLayout extends LinearLayout implements Tintable {

    /**
     * Stays null in the layout editor and during the super constructor, which may already set a
     * background from XML, so each use checks it first.
     */
    private BackgroundTintHelper backgroundHelper;

    public TintLinearLayout(Context context) {
        this(context, null);
    }

    public TintLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            final ThemeTintManager tintManager = ThemeTintManager.get(context);
            backgroundHelper = new BackgroundTintHelper(this, tintManager);
            backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (getBackground() != null) {
            // Forces a redraw so a state-dependent background shows the new drawable state.
            invalidateDrawable(getBackground());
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
            // With a helper, the resource is handed to it instead of to super.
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
