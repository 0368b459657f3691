/*
 * Extends Glide's RequestBuilder so that the app's with* chain, such as
 * withPlaceholderRes(...).withErrorRes(...).into(view), keeps its builder type from start to end.
 * Each with* method calls the matching Glide option method and casts the result back to
 * AppRequestBuilder. load(String) and listener are rerouted through loadUrl and thumbnail, and
 * those two are the only methods that reach Glide's versions through super.
 */
package com.elvetec.yier.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.elvetec.yier.R;

/**
 * Builder whose option methods return this builder's own type, so a chain keeps the
 * AppRequestBuilder methods. The builder holds its options itself (Glide 4.9).
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * load(String) forwards to loadUrl, which calls super.load. Calling this.load there instead
     * would call this override again without end.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> load(String s) {
        return loadUrl(s);
    }

    /**
     * thumbnail registers the listener through super.listener, so this override and thumbnail end
     * up setting the same request listener.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> thumbnailRequest) {
        return thumbnail(thumbnailRequest);
    }

    /**
     * The cast holds only if super.clone() returns an object of this runtime class.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Each with* cast below holds only if the Glide option method returns this builder or a copy
     * of the same class.
     */
    public final AppRequestBuilder<TranscodeType> withCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) diskCacheStrategy(diskCacheStrategy);
    }

    public final AppRequestBuilder<TranscodeType> withPlaceholder(Drawable placeholderDrawable) {
        return (AppRequestBuilder<TranscodeType>) placeholder(placeholderDrawable);
    }

    public final AppRequestBuilder<TranscodeType> withPlaceholderRes(int resId) {
        return (AppRequestBuilder<TranscodeType>) placeholder(resId);
    }

    public final AppRequestBuilder<TranscodeType> withError(Drawable errorDrawable) {
        return (AppRequestBuilder<TranscodeType>) error(errorDrawable);
    }

    public final AppRequestBuilder<TranscodeType> withErrorRes(int errorId) {
        return (AppRequestBuilder<TranscodeType>) error(errorId);
    }

    public final AppRequestBuilder<TranscodeType> withNoAnimation() {
        return (AppRequestBuilder<TranscodeType>) dontAnimate();
    }

    /**
     * Calls dontTransform, so Glide applies no transformations to the loaded image.
     */
    public final AppRequestBuilder<TranscodeType> withNoTransition() {
        return (AppRequestBuilder<TranscodeType>) dontTransform();
    }

    /**
     * The app's default look: the empty shape while loading and on failure.
     */
    public final AppRequestBuilder<TranscodeType> withDefaults() {
        return withPlaceholderRes(R.drawable.shape_empt).withErrorRes(R.drawable.shape_empt);
    }

    public final AppRequestBuilder<TranscodeType> thumbnail(RequestListener<TranscodeType> thumbnailRequestBuilder) {
        return (AppRequestBuilder<TranscodeType>) super.listener(thumbnailRequestBuilder);
    }

    /**
     * Calls super.load and not this.load, because load(String) above forwards here.
     */
    public final AppRequestBuilder<TranscodeType> loadUrl(String url) {
        return (AppRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * Instances are made by AppRequestManager.as for each load.
     */
    AppRequestBuilder(Glide glideResource, RequestManager requestManager, Class<TranscodeType> transcodeType, Context context) {
        super(glideResource, requestManager, transcodeType, context);
    }
}
