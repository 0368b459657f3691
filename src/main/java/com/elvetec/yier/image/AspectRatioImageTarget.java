/*
 * A Glide target that resizes its ImageView to the loaded drawable's aspect ratio before the
 * drawable is shown. The view keeps its current width, and its height is derived from the
 * drawable's intrinsic size.
 */
package com.elvetec.yier.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class AspectRatioImageTarget extends com.bumptech.glide.request.target.DrawableImageViewTarget {
    private final float density;

    @Override
    public final void onResourceReady(Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        final Drawable drawable = (Drawable) resource;
        final ImageView view = (ImageView) this.getView();
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // getIntrinsicWidth and getIntrinsicHeight return -1 when a drawable has no intrinsic
        // size. In that case the layout params are set back unchanged.
        if (height != -1 && width != -1) {
            final float w = view.getWidth();
            // The height is the width divided by the drawable's width/height ratio. Example: a 300
            // px view and a 200x100 drawable give a ratio of 2.0 and a height of 150.
            layoutParams.height = (int) (w / ((1.0f * width) / height));
            layoutParams.width = (int) w;
        }
        view.setLayoutParams(layoutParams);
        // The resize comes before super, which places the drawable, so the image appears in the
        // resized view.
        super.onResourceReady(drawable, transition);
    }

    public AspectRatioImageTarget(ImageView view) {
        super(view);
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        this.density = metrics.density;
    }
}
