/*
 * Glide's app-level configuration module, which supplies the default request options for every
 * load.
 */
package com.elvetec.yier.image;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Decodes images as ARGB_8888 by default.
 */
public final class ImageGlideModule extends AppGlideModule {
    @Override
    public final boolean isManifestParsingEnabled() {
        // Returning false means Glide does not load modules that are declared in the manifest.
        return false;
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        RequestOptions options = new RequestOptions();
        options.format(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(options);
    }
}
