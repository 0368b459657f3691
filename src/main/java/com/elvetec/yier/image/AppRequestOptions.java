package com.elvetec.yier.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override forwards to a typed method that calls the super version and casts, so chained
 * calls keep the AppRequestOptions type.
 */
public final class AppRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions U(int i) {
        return placeholderRes(i);
    }

    @Override
    public final RequestOptions V(int i) {
        return errorRes(i);
    }

    @Override
    public final RequestOptions b(DiskCacheStrategy h) {
        return diskCacheStrategy(h);
    }

    @Override
    public final RequestOptions c(Drawable drawable) {
        return placeholder(drawable);
    }

    @Override
    public final RequestOptions c(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The cast holds only if super.ew() returns an instance of this class.
        return (AppRequestOptions) super.ew();
    }

    @Override
    public final RequestOptions d(Drawable drawable) {
        return error(drawable);
    }

    /**
     * These typed methods must call super, not the overrides above. Calling this.b here would
     * recurse until the stack overflows.
     */
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy h) {
        return (AppRequestOptions) super.b(h);
    }

    public final AppRequestOptions placeholder(Drawable placeholderDrawable) {
        return (AppRequestOptions) super.c(placeholderDrawable);
    }

    public final AppRequestOptions placeholderRes(int i) {
        return (AppRequestOptions) super.U(i);
    }

    public final AppRequestOptions error(Drawable errorDrawable) {
        return (AppRequestOptions) super.d(errorDrawable);
    }

    public final AppRequestOptions errorRes(int i) {
        return (AppRequestOptions) super.V(i);
    }

    public final AppRequestOptions noAnimation() {
        return (AppRequestOptions) super.ey();
    }

    public final AppRequestOptions noTransition() {
        return (AppRequestOptions) super.eB();
    }

    public final AppRequestOptions applyOptions(RequestOptions o) {
        return (AppRequestOptions) super.c(o);
    }
}
