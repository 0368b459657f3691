/*
 * Image view that shows theme-specific day or night drawables, read from attributes or set later,
 * in place of the images it is given. themeEnabled lets one view opt out. Every theme choice goes
 * through TintImageView's setImageDrawable, so the image tint helper is told of each new image.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;

public class ThemeImageView extends TintImageView {
    private Drawable nightDrawable;
    private Drawable dayDrawable;

    /**
     * Once this is false, setImageDrawable passes drawables through unchanged; here only
     * setImageResourceWithoutTheme clears it.
     */
    public boolean themeEnabled = true;

    public ThemeImageView(Context context) {
        this(context, null);
    }

    public ThemeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ThemeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeImageView, defStyle, 0);

        nightDrawable = a.getDrawable(0);
        dayDrawable = a.getDrawable(1);

        a.recycle();

        if (ThemeHelper.isNightTheme() && nightDrawable != null) {
            super.setImageDrawable(nightDrawable);
        } else if (dayDrawable != null) {
            super.setImageDrawable(dayDrawable);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (themeEnabled) {
            // The night drawable wins only in night theme. Otherwise the day drawable is used, and
            // the caller's drawable only when neither applies. Example: night theme, night null,
            // day set → the day drawable is shown.
            if (ThemeHelper.isNightTheme() && nightDrawable != null) {
                super.setImageDrawable(nightDrawable);
            } else if (dayDrawable != null) {
                super.setImageDrawable(dayDrawable);
            } else {
                super.setImageDrawable(drawable);
            }
        } else {
            super.setImageDrawable(drawable);
        }
    }

    /**
     * Stores the drawable and reapplies the choice at once. If both theme drawables are null, the
     * current image is left as it is. themeEnabled is not checked here.
     */
    public void setNightDrawable(Drawable nightDrawable) {
        this.nightDrawable = nightDrawable;

        if (ThemeHelper.isNightTheme() && nightDrawable != null) {
            super.setImageDrawable(nightDrawable);
        } else if (dayDrawable != null) {
            super.setImageDrawable(dayDrawable);
        }
    }

    /**
     * Uses the same selection as setNightDrawable. In night theme, a new day drawable is stored
     * but shown only when there is no night drawable.
     */
    public void setDayDrawable(Drawable dayDrawable) {
        this.dayDrawable = dayDrawable;
        if (ThemeHelper.isNightTheme() && nightDrawable != null) {
            super.setImageDrawable(nightDrawable);
        } else if (dayDrawable != null) {
            super.setImageDrawable(dayDrawable);
        }
    }

    // Turns off the theme drawables for this view from now on and shows the given resource
    public final void setImageResourceWithoutTheme(int resId) {
        // Clearing the flag first means that later setImageDrawable calls keep the drawable passed
        // in. The resource itself goes through TintImageView.setImageResource.
        themeEnabled = false;
        super.setImageResource(resId);
    }
}
