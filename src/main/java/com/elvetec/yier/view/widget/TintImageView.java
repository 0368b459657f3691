/*
 * Image view that lets a BackgroundTintHelper and an ImageTintHelper, both built from the app's
 * ThemeTintManager, follow changes to its background and image. Drawable setters run the platform
 * code and then notify a helper, while resource-id setters go to the helper instead. applyTheme
 * re-tints the background and then the image. ThemeImageView builds on this class and sends its
 * theme drawables through setImageDrawable here.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvetec.yier.util.ThemeTintManager;

@SuppressLint("AppCompatCustomView")
public class TintImageView extends ImageView implements Tintable {
    private BackgroundTintHelper backgroundTint;
    private ImageTintHelper imageTint;

    public TintImageView(Context context) {
        this(context, null);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute; ThemeImageView passes -1 instead.
        this(context, attrs, 0);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor both helpers stay null, so every override falls back to plain
        // ImageView behavior.
        if (!isInEditMode()) {
            ThemeTintManager themeTintManager = ThemeTintManager.getInstance(context);
            backgroundTint = new BackgroundTintHelper(this, themeTintManager);
            backgroundTint.loadFromAttributes(attrs, defStyleAttr);
            imageTint = new ImageTintHelper(this, themeTintManager);
            imageTint.loadFromAttributes(attrs, defStyleAttr);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (getBackground() != null){
            invalidateDrawable(getBackground());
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
        // With a helper, the id goes to it and ImageView.setImageResource is not called here.
        if (backgroundTint != null) {
            backgroundTint.setBackgroundResource(resId);
        }else{
            super.setBackgroundResource(resId);
        }

    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (backgroundTint != null) {
            backgroundTint.setBackgroundColor(color);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The platform stores the drawable first, so the helper sees the new image when it is
        // notified.
        super.setImageDrawable(drawable);
        if (imageTint != null) {
            imageTint.onImageDrawableSet();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // With a helper, the id goes to it and ImageView.setImageResource is not called here.
        if (imageTint != null) {
            imageTint.setImageResource(resId);
        } else {
            super.setImageResource(resId);
        }

    }

    public void setBackgroundTintList(int resId) {
        if (backgroundTint != null) {
            backgroundTint.setBackgroundTintList(resId);
        }
    }

    public void setImageTintList(int resId) {
        if (imageTint != null) {
            imageTint.setImageTintList(resId);
        }
    }

    @Override
    public final void applyTheme() {
        // The background is tinted before the image; a missing helper is skipped.
        if (backgroundTint != null) {
            backgroundTint.tint();
        }
        if (imageTint != null) {
            imageTint.tint();
        }
    }
}
