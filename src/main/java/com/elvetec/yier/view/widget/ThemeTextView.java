/*
 * Text view whose compound drawables and background come from day and night sets read from the
 * ThemeTextView attributes, chosen by ThemeHelper's current theme. The constructor applies the
 * matching set. The overridden setters then substitute theme drawables for the values callers
 * pass, so later code can change a drawable or background only where the matching theme drawable
 * is null.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;

public class ThemeTextView extends TintTextView {
    private Drawable nightLeftDrawable;
    private Drawable nightRightDrawable;
    private Drawable nightTopDrawable;
    private Drawable nightBottomDrawable;

    private Drawable dayLeftDrawable;
    private Drawable dayRightDrawable;
    private Drawable dayTopDrawable;
    private Drawable dayBottomDrawable;

    private Drawable nightBackground;
    private Drawable dayBackground;

    public ThemeTextView(Context context) {
        this(context, null);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ThemeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeTextView, defStyleAttr, 0);

        // Attribute indices: 0, 5, 6 and 7 are night left, right, top and bottom; 1 to 4 are day
        // left, top, right and bottom; 9 and 10 are the night and day backgrounds. Index 8 is not
        // read.
        nightLeftDrawable = a.getDrawable(0);
        nightRightDrawable = a.getDrawable(5);
        nightTopDrawable = a.getDrawable(6);
        nightBottomDrawable = a.getDrawable(7);

        dayBottomDrawable = a.getDrawable(4);
        dayTopDrawable = a.getDrawable(2);
        dayRightDrawable = a.getDrawable(3);
        dayLeftDrawable = a.getDrawable(1);

        nightBackground = a.getDrawable(9);
        dayBackground = a.getDrawable(10);

        a.recycle();

        // Night theme always replaces all four sides, even with nulls. Day theme replaces them
        // only if some day drawable exists, so a text view with no day attributes keeps the
        // drawables from its layout.
        if (ThemeHelper.isNightTheme()) {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    nightLeftDrawable, nightTopDrawable, nightRightDrawable, nightBottomDrawable);
        } else if (dayLeftDrawable != null || dayTopDrawable != null || dayRightDrawable != null || dayBottomDrawable != null) {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    dayLeftDrawable, dayTopDrawable, dayRightDrawable, dayBottomDrawable);
        }

        // These calls go through the overridden setBackground, which would pick the same drawable
        // anyway.
        if (ThemeHelper.isNightTheme() && nightBackground != null) {
            setBackground(nightBackground);
        }

        if (!ThemeHelper.isNightTheme() && dayBackground != null) {
            setBackground(dayBackground);
        }
    }

    /**
     * Stores d and routes it through setBackground, whose substitution decides what shows. In day
     * theme with a day background, that day background is shown instead; with none, d is shown
     * even in day theme.
     */
    public void setNightBg(Drawable d){
        if(nightBackground != d) {
            nightBackground = d;
        }
        setBackground(nightBackground);
    }

    /**
     * Mirrors setNightBg: in night theme with a night background, that night background replaces
     * d.
     */
    public void setDayBg(Drawable d){
        if(dayBackground != d) {
            dayBackground = d;
        }
        setBackground(dayBackground);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable leftD, @Nullable Drawable topD, @Nullable Drawable rightD, @Nullable Drawable bottomD) {
        // Night theme replaces every side and ignores the arguments. Day theme replaces only the
        // sides that have a day drawable. Example: day theme, only day left set, call (null, x,
        // null, null) gives left = day left, top = x, others null.
        if (ThemeHelper.isNightTheme()) {
            leftD = nightLeftDrawable;
            topD = nightTopDrawable;
            rightD = nightRightDrawable;
            bottomD = nightBottomDrawable;
        } else {
            if (dayLeftDrawable != null) leftD = dayLeftDrawable;
            if (dayTopDrawable != null) topD = dayTopDrawable;
            if (dayRightDrawable != null) rightD = dayRightDrawable;
            if (dayBottomDrawable != null) bottomD = dayBottomDrawable;
        }

        super.setCompoundDrawablesWithIntrinsicBounds(leftD, topD, rightD, bottomD);
    }

    @Override
    public void setBackground(Drawable background) {
        // The two conditions exclude each other, so at most one applies. If the matching theme
        // background is null, the caller's drawable, null included, is used.
        if (ThemeHelper.isNightTheme() && nightBackground != null) {
            background = nightBackground;
        }

        if (!ThemeHelper.isNightTheme() && dayBackground != null) {
            background = dayBackground;
        }

        super.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (ThemeHelper.isNightTheme() && nightBackground != null) {
            background = nightBackground;
        }

        if (!ThemeHelper.isNightTheme() && dayBackground != null) {
            background = dayBackground;
        }

        super.setBackgroundDrawable(background);
    }
}
