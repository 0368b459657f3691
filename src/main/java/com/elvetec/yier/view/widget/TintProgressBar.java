/*
 * ProgressBar tinted from the current theme: the constructor gives a ProgressBarTintHelper the
 * shared ThemeTintManager and the XML attributes, and applyTheme later asks it to tint again.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.elvetec.yier.util.ThemeTintManager;

public class TintProgressBar extends ProgressBar implements Tintable {

    private ProgressBarTintHelper progressBarHelper;

    public TintProgressBar(Context context) {
        this(context, null);
    }

    public TintProgressBar(Context context, AttributeSet attrs) {
        // Uses the platform progressBarStyle as the default, so the helper reads attributes
        // against the same style as the superclass.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public TintProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No helper exists in the layout editor, so applyTheme then does nothing.
        if (!isInEditMode()) {
            final ThemeTintManager tintManager = ThemeTintManager.get(context);
            progressBarHelper = new ProgressBarTintHelper(this, tintManager);
            progressBarHelper.loadFromAttributes(attrs, defStyleAttr);
        }
    }

    @Override
    public final void applyTheme(){
        if (progressBarHelper != null){
            progressBarHelper.tint();
        }
    }
}
