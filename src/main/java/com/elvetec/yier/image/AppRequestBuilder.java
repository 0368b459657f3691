package com.elvetec.yier.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder whose option methods keep its stored options an AppRequestOptions.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    @Override
    public final RequestBuilder J(String s) {
        return loadUrl(s);
    }

    @Override
    public final RequestBuilder a(RequestListener thumbnailRequest) {
        return thumbnail(thumbnailRequest);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (AppRequestBuilder) super.cr();
    }

    public final AppRequestBuilder<TranscodeType> withCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // If the current options already are AppRequestOptions, the setting is applied to them
        // directly.
        if (cq() instanceof AppRequestOptions) {
            this.rw = ((AppRequestOptions) cq()).diskCacheStrategy(diskCacheStrategy);
        } else {
            // Otherwise the existing options are copied into a new AppRequestOptions first. The
            // new setting is applied after the copy, so it wins over any copied value.
            this.rw = new AppRequestOptions().applyOptions(rw).diskCacheStrategy(diskCacheStrategy);
        }
        // Returns this builder, not a copy, so the caller's chain keeps working on the same
        // request.
        return this;
    }

    public final AppRequestBuilder<TranscodeType> withPlaceholder(Drawable placeholderDrawable) {
        if (cq() instanceof AppRequestOptions) {
            this.rw = ((AppRequestOptions) cq()).placeholder(placeholderDrawable);
        } else {
            this.rw = new AppRequestOptions().applyOptions(rw).placeholder(placeholderDrawable);
        }
        return this;
    }

    public final AppRequestBuilder<TranscodeType> withPlaceholderRes(int resId) {
        if (cq() instanceof AppRequestOptions) {
            this.rw = ((AppRequestOptions) cq()).placeholderRes(resId);
        } else {
            this.rw = new AppRequestOptions().applyOptions(rw).placeholderRes(resId);
        }
        return this;
    }

    public final AppRequestBuilder<TranscodeType> withError(Drawable errorDrawable) {
        if (cq() instanceof AppRequestOptions) {
            this.rw = ((AppRequestOptions) cq()).error(errorDrawable);
        } else {
            this.rw = new AppRequestOptions().applyOptions(rw).error(errorDrawable);
        }
        return this;
    }

    public final AppRequestBuilder<TranscodeType> withErrorRes(int errorId) {
        if (cq() instanceof AppRequestOptions) {
            this.rw = ((AppRequestOptions) cq()).errorRes(errorId);
        } else {
            this.rw = new AppRequestOptions().applyOptions(rw).errorRes(errorId);
        }
        return this;
    }

    public final AppRequestBuilder<TranscodeType> withNoAnimation() {
        if (cq() instanceof AppRequestOptions) {
            this.rw = ((AppRequestOptions) cq()).noAnimation();
        } else {
            this.rw = new AppRequestOptions().applyOptions(rw).noAnimation();
        }
        return this;
    }

    public final AppRequestBuilder<TranscodeType> withNoTransition() {
        if (cq() instanceof AppRequestOptions) {
            this.rw = ((AppRequestOptions) cq()).noTransition();
        } else {
            this.rw = new AppRequestOptions().applyOptions(rw).noTransition();
        }
        return this;
    }

    public final AppRequestBuilder<TranscodeType> thumbnail(RequestListener<TranscodeType> thumbnailRequestBuilder) {
        return (AppRequestBuilder<TranscodeType>) super.a(thumbnailRequestBuilder);
    }

    public final AppRequestBuilder<TranscodeType> loadUrl(String url) {
        return (AppRequestBuilder<TranscodeType>) super.J(url);
    }

    /**
     * Instances are made by AppRequestManager.d for each load.
     */
    AppRequestBuilder(Glide glideResource, RequestManager requestManager, Class<TranscodeType> transcodeType) {
        super(glideResource, requestManager, transcodeType);
    }
}
