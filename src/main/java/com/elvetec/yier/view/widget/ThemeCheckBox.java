/*
 * Check box whose button drawable follows the day or night theme reported by ThemeHelper. Two
 * drawables from its attributes take precedence over any drawable passed to setButtonDrawable.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;

public class ThemeCheckBox extends TintCheckBox {
    private Drawable nightDrawable;
    private Drawable dayDrawable;

    public ThemeCheckBox(Context context) {
        this(context, null);
    }

    public ThemeCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeCheckBox, defStyleAttr, 0);

        // Index 0 is the night drawable and index 1 the day drawable; either is null when its
        // attribute is absent.
        nightDrawable = a.getDrawable(0);
        dayDrawable = a.getDrawable(1);

        a.recycle();

        if (ThemeHelper.isNightTheme() && nightDrawable != null) {
            super.setButtonDrawable(nightDrawable);
        } else if (dayDrawable != null) {
            super.setButtonDrawable(dayDrawable);
        }
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        // The caller's drawable is used only when no theme drawable fits. Example: in night theme
        // with no night drawable but a day drawable, the day one is shown. Calls made before these
        // fields are assigned, such as any from the superclass constructor, fall through to d.
        if (ThemeHelper.isNightTheme() && nightDrawable != null) {
            super.setButtonDrawable(nightDrawable);
        } else if (dayDrawable != null) {
            super.setButtonDrawable(dayDrawable);
        } else {
            super.setButtonDrawable(d);
        }
    }
}
