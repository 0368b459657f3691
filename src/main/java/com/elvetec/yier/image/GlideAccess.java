/*
 * Gets Glide's request manager for a context and casts it to AppRequestManager; the cast holds
 * only if Glide creates that type.
 */
package com.elvetec.yier.image;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideAccess {
    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
