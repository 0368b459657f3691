/*
 * Extends Glide's RequestManager so that it hands out AppRequestBuilder instead of the plain
 * builder, which lets loads started here use the app's with* chain. Only as constructs builders.
 * asBitmap and the load overloads call their Glide versions and cast the result, so they depend on
 * those versions building through as. setRequestOptions ensures the options stored by the manager
 * are an AppRequestOptions on every call.
 */
package com.elvetec.yier.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class AppRequestManager extends RequestManager {
    /**
     * Passes this manager's glide and context fields, so each builder is bound to this manager.
     */
    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> cls) {
        return new AppRequestBuilder<>(this.glide, this, cls, this.context);
    }

    /**
     * These casts hold only if the superclass creates its builder through the overridden as.
     */
    @Override
    public final AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(String model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Integer model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Uri model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(File model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected final void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are already the app type are stored unchanged.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Any other options are merged into a new AppRequestOptions through applyOptions, so
            // the stored object has the app type but keeps the incoming settings.
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }

    public AppRequestManager(Glide qb, Lifecycle requestLifecycleManager, RequestManagerTreeNode treeNode, Context context) {
        super(qb, requestLifecycleManager, treeNode, context);
    }
}
