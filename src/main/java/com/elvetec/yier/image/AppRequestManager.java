package com.elvetec.yier.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {
    @Override
    public final RequestBuilder d(Class cls) {
        // Every builder this manager makes is an AppRequestBuilder, which is what lets load and
        // asBitmap cast their results.
        return new AppRequestBuilder(this.qB, this, cls);
    }

    @Override
    public final RequestBuilder m(Object obj) {
        return load(obj);
    }

    public final AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.cu();
    }

    public final AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.m(model);
    }

    @Override
    protected final void b(@NonNull RequestOptions options) {
        // Options that are not already AppRequestOptions are wrapped in a copy, so the super call
        // only ever receives AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.b(options);
        } else {
            super.b(new AppRequestOptions().applyOptions(options));
        }
    }

    public AppRequestManager(Glide qb, Lifecycle requestLifecycleManager, RequestManagerTreeNode treeNode) {
        super(qb, requestLifecycleManager, treeNode);
    }
}
