package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.elvetec.yier.util.ThemeTintManager;

/**
 * RadioButton whose text colour and background follow the theme through tint helpers. In the layout
 * editor no helpers are created and the platform behaviour is used.
 */
@SuppressLint("AppCompatCustomView")
public class TintRadioButton extends RadioButton implements Tintable {
    private TextColorTintHelper textTint;
    private BackgroundTintHelper backgroundTint;

    public TintRadioButton(Context context) {
        this(context, null);
    }

    public TintRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public TintRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            ThemeTintManager tintManager = ThemeTintManager.getInstance(context);
            textTint = new TextColorTintHelper(this, tintManager);
            textTint.loadFromAttributes(attrs, defStyleAttr);
            backgroundTint = new BackgroundTintHelper(this, tintManager);
            backgroundTint.loadFromAttributes(attrs, defStyleAttr);
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (textTint != null) {
            textTint.onTextColorSet();
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (textTint != null) {
            textTint.onTextColorSet();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (backgroundTint != null) {
            backgroundTint.onBackgroundDrawableSet(background);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        if (backgroundTint != null) {
            backgroundTint.setBackgroundResource(resId);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    @Override
    public void applyTheme() {
        if (textTint != null) {
            textTint.tint();
        }
        if (backgroundTint != null) {
            backgroundTint.tint();
        }
    }
}
