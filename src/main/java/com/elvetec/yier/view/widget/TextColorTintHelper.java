package com.elvetec.yier.view.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elvetec.yier.util.ThemeTintManager;

/**
 * Keeps a text view's text colour resource in step with the theme.
 */
public class TextColorTintHelper extends TintHelper {
    private int textColorResId;

    public TextColorTintHelper(TextView view, ThemeTintManager tintManager) {
        super(view, tintManager);
    }

    @Override
    void readAttributes(AttributeSet attrs) {
        textColorResId = attrResource(attrs, android.R.attr.textColor);
    }

    public void onTextColorSet() {
        if (!applying) {
            textColorResId = 0;
        }
    }

    /**
     * Takes the text colour of the appearance style, when it names a resource.
     */
    public void onTextAppearanceSet(int resId) {
        TypedArray a = view.getContext().obtainStyledAttributes(resId, new int[]{android.R.attr.textColor});
        int colorResId = a.getResourceId(0, 0);
        a.recycle();
        if (colorResId != 0) {
            setTextColorById(colorResId);
        }
    }

    public void setTextColorById(int colorResId) {
        textColorResId = colorResId;
        tint();
    }

    @Override
    public void tint() {
        if (textColorResId != 0) {
            apply(() -> ((TextView) view).setTextColor(colorList(textColorResId)));
        }
    }
}
