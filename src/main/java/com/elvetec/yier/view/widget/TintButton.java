/*
 * Button that hands background and text-color theming to two helpers sharing the app's
 * ThemeTintManager. Most setters run the normal Button code and then notify the matching helper;
 * setBackgroundResource passes the id to the helper instead. applyTheme asks both helpers to tint
 * again. Helpers exist only outside the layout editor, so every method checks them for null.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.Button;

import com.elvetec.yier.util.ThemeTintManager;

@SuppressLint("AppCompatCustomView")
public class TintButton extends Button implements Tintable {
    private BackgroundTintHelper backgroundTint;
    private TextColorTintHelper textTint;

    public TintButton(Context context) {
        this(context, null);
    }

    public TintButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TintButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Skipped in edit mode, which leaves both helpers null. The fields are also null while the
        // Button constructor runs, so any override it triggers acts as a plain Button call.
        if (!isInEditMode()) {
            ThemeTintManager themeTintManager = ThemeTintManager.getInstance(context);
            backgroundTint = new BackgroundTintHelper(this, themeTintManager);
            backgroundTint.loadFromAttributes(attrs, defStyleAttr);
            textTint = new TextColorTintHelper(this, themeTintManager);
            textTint.loadFromAttributes(attrs, defStyleAttr);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Asks the background drawable to be redrawn after each drawable-state change.
        if (getBackground() != null){
            invalidateDrawable(getBackground());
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
    @TargetApi(23)
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        if (textTint != null) {
            textTint.onTextAppearanceSet(resId);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textTint != null) {
            textTint.onTextAppearanceSet(resId);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        if (backgroundTint != null) {
            backgroundTint.onBackgroundDrawableSet(d);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // With a helper, the id goes to the helper and super.setBackgroundResource is not called
        // here.
        if (backgroundTint != null) {
            backgroundTint.setBackgroundResource(resId);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Unlike setBackgroundResource, the color is applied by Button first and then passed to
        // the helper.
        super.setBackgroundColor(color);
        if (backgroundTint != null) {
            backgroundTint.setBackgroundColor(color);
        }
    }

    public void setBackgroundTintList(int resId) {
        if (backgroundTint != null) {
            backgroundTint.setBackgroundTintList(resId);
        }
    }

    public void setTextColorById(@ColorRes int resId) {
        if (textTint != null) {
            textTint.setTextColorById(resId);
        }
    }


    @Override
    public final void applyTheme() {
        // Text is tinted before the background; a missing helper is skipped.
        if (textTint != null) {
            textTint.tint();
        }
        if (backgroundTint != null) {
            backgroundTint.tint();
        }
    }
}
