package com.elvetec.yier.view.widget;

import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ThemeTintManager;

/**
 * Tints a progress bar's indeterminate and progress drawables with its themed tint colour.
 */
public class ProgressBarTintHelper extends TintHelper {
    private int tintResId;

    public ProgressBarTintHelper(ProgressBar view, ThemeTintManager tintManager) {
        super(view, tintManager);
    }

    @Override
    void readAttributes(AttributeSet attrs) {
        tintResId = attrResource(attrs, android.R.attr.indeterminateTint);
        if (tintResId == 0) {
            tintResId = attrResource(attrs, android.R.attr.progressTint);
        }
    }

    @Override
    public void tint() {
        if (tintResId == 0) {
            return;
        }
        ProgressBar bar = (ProgressBar) view;
        if (bar.getIndeterminateDrawable() != null) {
            bar.setIndeterminateDrawable(ThemeHelper.tintDrawable(bar.getIndeterminateDrawable(),
                    colorList(tintResId), PorterDuff.Mode.SRC_IN));
        }
        if (bar.getProgressDrawable() != null) {
            bar.setProgressDrawable(ThemeHelper.tintDrawable(bar.getProgressDrawable(),
                    colorList(tintResId), PorterDuff.Mode.SRC_IN));
        }
    }
}
