/*
 * Extends RequestOptions so that each option method returns AppRequestOptions and a chain keeps
 * that type. placeholder(int), error(int) and apply forward to the named helpers placeholderRes,
 * errorRes and applyOptions, and those helpers call the Glide superclass. The Drawable overloads
 * and the flag methods call super directly and cast the result.
 */
package com.elvetec.yier.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {
    /**
     * Forwarding to placeholderRes, which calls super.placeholder(int), stops this override from
     * calling itself.
     */
    @Override
    public final AppRequestOptions placeholder(int i) {
        return placeholderRes(i);
    }

    @Override
    public final AppRequestOptions error(int i) {
        return errorRes(i);
    }

    /**
     * AppRequestManager.setRequestOptions converts foreign options through applyOptions, and apply
     * reaches the same merge.
     */
    @Override
    public final AppRequestOptions apply(BaseRequestOptions<?> options) {
        return applyOptions(options);
    }

    @Override
    public final AppRequestOptions clone() {
        // The cast holds only if super.clone() returns an instance of this class.
        return (AppRequestOptions) super.clone();
    }

    /**
     * These typed methods must call super, not the overrides above. Calling this.placeholder here
     * would recurse until the stack overflows.
     */
    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy h) {
        return (AppRequestOptions) super.diskCacheStrategy(h);
    }

    @Override
    public final AppRequestOptions placeholder(Drawable placeholderDrawable) {
        return (AppRequestOptions) super.placeholder(placeholderDrawable);
    }

    public final AppRequestOptions placeholderRes(int i) {
        return (AppRequestOptions) super.placeholder(i);
    }

    @Override
    public final AppRequestOptions error(Drawable errorDrawable) {
        return (AppRequestOptions) super.error(errorDrawable);
    }

    public final AppRequestOptions errorRes(int i) {
        return (AppRequestOptions) super.error(i);
    }

    @Override
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * Merges the given options into this instance with RequestOptions.apply. The cast holds only
     * if apply returns an AppRequestOptions.
     */
    public final AppRequestOptions applyOptions(BaseRequestOptions<?> o) {
        return (AppRequestOptions) super.apply(o);
    }
}
