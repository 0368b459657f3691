/*
 * TextView whose text color, background and compound drawables follow the current theme. Three
 * helpers share one ThemeTintManager and read the same attributes and default style at
 * construction. Most overridden setters apply the value and then notify the matching helper, while
 * the resource-id overloads hand the work to the helper. applyTheme re-tints text color,
 * background and compound drawables in that order. Input connections come back wrapped in
 * SafeInputConnection.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.elvetec.yier.util.SafeInputConnection;
import com.elvetec.yier.util.ThemeTintManager;

@SuppressLint("AppCompatCustomView")
public class TintTextView extends TextView implements Tintable {

    /**
     * All three helpers stay null in the layout editor and while the super constructor runs, so
     * every call below checks for null.
     */
    private TextColorTintHelper textColorHelper;
    private BackgroundTintHelper backgroundHelper;
    private CompoundDrawableHelper compoundDrawableHelper;

    public TintTextView(Context context) {
        this(context, null);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        // Default style is the platform textViewStyle, which is also passed to each helper's
        // loadFromAttributes.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            final ThemeTintManager tintManager = ThemeTintManager.get(getContext());
            textColorHelper = new TextColorTintHelper(this, tintManager);
            textColorHelper.loadFromAttributes(attrs, defStyleAttr);

            backgroundHelper = new BackgroundTintHelper(this, tintManager);
            backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

            compoundDrawableHelper = new CompoundDrawableHelper(this, tintManager);
            compoundDrawableHelper.loadFromAttributes(attrs, defStyleAttr);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (getBackground() != null) {
            // Redraws the background after a state change so state-dependent drawables update.
            invalidateDrawable(getBackground());
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);

        // Runs after super, so the helper is told only once the new color is already on the view;
        // the ColorStateList overload does the same.
        if (textColorHelper != null) {
            textColorHelper.onTextColorSet();
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);

        if (textColorHelper != null) {
            textColorHelper.onTextColorSet();
        }
    }

    /**
     * API 23 overload; the deprecated Context variant below does the same, so both paths reach the
     * helper with the resource id.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);

        if (textColorHelper != null) {
            textColorHelper.onTextAppearanceSet(resId);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        if (textColorHelper != null) {
            textColorHelper.onTextAppearanceSet(resid);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);

        if (backgroundHelper != null) {
            backgroundHelper.onBackgroundDrawableSet(background);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // With a helper, the resource id goes to it and super is not called here.
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);

        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundColor(color);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // The id overload is handed to the helper, while the Drawable overload below applies the
        // drawables first and then notifies it.
        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.onCompoundDrawablesSet();
        }
    }

    /**
     * Takes a theme attribute id rather than a ColorStateList, and does nothing when no helper
     * exists.
     */
    public void setBackgroundTintList(int attrId) {
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundTintList(attrId);
        }
    }

    /**
     * Passes the color resource id to the helper; the call is ignored when no helper exists.
     */
    public void setTextColorById(@ColorRes int colorId) {
        if (textColorHelper != null) {
            textColorHelper.setTextColorById(colorId);
        }
    }

    @Override
    public final void applyTheme() {
        if (textColorHelper != null) {
            textColorHelper.tint();
        }
        if (backgroundHelper != null) {
            backgroundHelper.tint();
        }
        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.tint();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // When the superclass returns null, meaning there is no input connection, null is passed
        // through unwrapped.
        return ic != null ? new SafeInputConnection(ic) : null;
    }
}
