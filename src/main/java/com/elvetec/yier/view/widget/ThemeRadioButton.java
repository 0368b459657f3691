/*
 * Radio button that keeps two sets of compound drawables and shows the set that matches
 * ThemeHelper's current theme. The night set is read from the ThemeTextView attributes, and the
 * day set is captured from calls to setCompoundDrawablesWithIntrinsicBounds. applyTheme switches
 * between the sets after the parent's own theming. An optional button drawable replaces the
 * default in night theme, but only at construction.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;

public class ThemeRadioButton extends TintRadioButton {
    private Drawable nightLeftDrawable;
    private Drawable nightRightDrawable;
    private Drawable nightTopDrawable;
    private Drawable nightBottomDrawable;

    private Drawable dayLeftDrawable;
    private Drawable dayRightDrawable;
    private Drawable dayTopDrawable;
    private Drawable dayBottomDrawable;

    private Drawable buttonDrawable;

    public ThemeRadioButton(Context context) {
        this(context, null);
    }

    public ThemeRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public ThemeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeTextView, defStyleAttr, 0);

        // Indices 0, 5, 6 and 7 give the night left, right, top and bottom drawables, and 8 gives
        // the night button drawable; no day drawables are read here.
        nightLeftDrawable = a.getDrawable(0);
        nightRightDrawable = a.getDrawable(5);
        nightTopDrawable = a.getDrawable(6);
        nightBottomDrawable = a.getDrawable(7);

        buttonDrawable = a.getDrawable(8);

        a.recycle();

        // Calls super directly, so the day fields stay untouched. In night theme all four sides
        // are replaced, nulls included, which clears any sides set from the layout.
        if (ThemeHelper.isNightTheme()) {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    nightLeftDrawable, nightTopDrawable, nightRightDrawable, nightBottomDrawable);
            if (buttonDrawable != null) {
                super.setButtonDrawable(buttonDrawable);
            }
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable leftD, @Nullable Drawable topD, @Nullable Drawable rightD, @Nullable Drawable bottomD) {
        // Every call records its arguments as the day set, even in night theme, so applyTheme can
        // show them after a later switch to day.
        dayLeftDrawable = leftD;
        dayTopDrawable = topD;
        dayRightDrawable = rightD;
        dayBottomDrawable = bottomD;
        if (ThemeHelper.isNightTheme()) {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    nightLeftDrawable, nightTopDrawable, nightRightDrawable, nightBottomDrawable);
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(leftD, topD, rightD, bottomD);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The button drawable is not revisited here; only the four compound drawables change.
        if (ThemeHelper.isNightTheme()) {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    nightLeftDrawable, nightTopDrawable, nightRightDrawable, nightBottomDrawable);
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    dayLeftDrawable, dayTopDrawable, dayRightDrawable, dayBottomDrawable);
        }
    }
}
