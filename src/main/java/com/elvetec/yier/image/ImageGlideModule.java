package com.elvetec.yier.image;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.elvetec.yier.image.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Decodes images as ARGB_8888 by default.
 */
public final class ImageGlideModule extends AppGlideModule {
    @Override
    public final boolean cn() {
        return false;
    }

    @Override
    public final void a(Context context, GlideBuilder builder) {
        RequestOptions options = new RequestOptions();
        options.a(DecodeFormat.PREFER_ARGB_8888);
        // Assigning the field replaces any default options the builder held before.
        builder.qS = options;
    }
}
