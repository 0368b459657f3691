/*
 * Linear layout that, in night theme, replaces its background with a drawable from its first
 * styleable attribute, both at construction and whenever applyTheme runs after the parent's own
 * theming.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;

public class ThemeLinearLayout extends TintLinearLayout {
    private Drawable backgroundDrawable;
    public ThemeLinearLayout(Context context) {
        this(context, null);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeLinearLayout, defStyleAttr, 0);

        backgroundDrawable = a.getDrawable(0);
        // Only the night case is handled; in day theme the background from the layout attributes
        // stays in place.
        if (ThemeHelper.isNightTheme() && backgroundDrawable != null) {
            setBackground(backgroundDrawable);
        }

        a.recycle();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Runs after super.applyTheme so the night background overrides whatever the parent
        // applies; in day theme only the parent's work happens.
        if (ThemeHelper.isNightTheme() && backgroundDrawable != null) {
            setBackground(backgroundDrawable);
        }
    }
}
