/*
 * Edit text that delegates text color, background and compound-drawable theming to three helpers
 * built on the app's ThemeTintManager. It also sets a highlight color that depends on the theme
 * and wraps its input connection in SafeInputConnection. Setters either hand resource ids to a
 * helper instead of the platform, or call the platform first and then tell the helper what
 * changed. applyTheme re-tints text, background and compound drawables, in that order. In the
 * layout editor no helpers exist, so every override behaves like plain EditText.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.elvetec.yier.R;
import com.elvetec.yier.util.SafeInputConnection;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ThemeTintManager;

@SuppressLint("AppCompatCustomView")
public class TintEditText extends EditText implements Tintable {
    private TextColorTintHelper textTint;
    private BackgroundTintHelper backgroundTint;
    private CompoundDrawableHelper compoundTint;

    public TintEditText(Context context) {
        this(context, null);
    }

    public TintEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each helper loads its state from the same attrs and default style as the EditText
        // itself.
        if (!isInEditMode()) {
            ThemeTintManager themeTintManager = ThemeTintManager.getInstance(getContext());

            textTint = new TextColorTintHelper(this, themeTintManager);
            textTint.loadFromAttributes(attrs, defStyleAttr);
            backgroundTint = new BackgroundTintHelper(this, themeTintManager);
            backgroundTint.loadFromAttributes(attrs, defStyleAttr);
            compoundTint = new CompoundDrawableHelper(this, themeTintManager);
            compoundTint.loadFromAttributes(attrs, defStyleAttr);

            // The highlight color is picked once from the theme current at construction;
            // applyTheme does not refresh it.
            setHighlightColor(getResources().getColor(ThemeHelper.isNightTheme() ? R.color.night_secondary : R.color.theme_color_secondary));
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
    public void setBackground(Drawable bg) {
        // Only setBackground is overridden here, not setBackgroundDrawable. The helper is told of
        // bg after the platform stores it.
        super.setBackground(bg);
        if (backgroundTint != null) {
            backgroundTint.onBackgroundDrawableSet(bg);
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
    public void setBackgroundColor(int color) {
        // With a helper, the color goes only to the helper. TintButton, by contrast, also sets it
        // on the view first.
        if (backgroundTint != null) {
            backgroundTint.setBackgroundColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right,
                                                        int bottom) {
        // Resource ids go to the helper, which then takes over loading the drawables; without a
        // helper, the platform loads them.
        if (compoundTint != null) {
            compoundTint.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right,
                                                        Drawable bottom) {
        // Drawable objects are set by the platform first, and then the helper is told that they
        // changed.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (compoundTint != null) {
            compoundTint.onCompoundDrawablesSet();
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
        if (textTint != null) {
            textTint.tint();
        }
        if (backgroundTint != null) {
            backgroundTint.tint();
        }
        if (compoundTint != null) {
            compoundTint.tint();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // A null connection from the platform stays null; any other connection is wrapped.
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        return ic != null ? new SafeInputConnection(ic) : null;
    }
}
