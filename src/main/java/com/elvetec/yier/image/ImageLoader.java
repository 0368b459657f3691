/*
 * Static helpers that start Glide loads into ImageViews through GlideAccess and the
 * AppRequestBuilder chain. Each helper picks a placeholder and an error image, and most of them
 * turn animation off. Every helper that builds a request catches any exception it raises and
 * passes it to logException instead of letting it reach the caller. The shared helpers
 * loadWithPlaceholderRes, loadWithResources and loadWithDrawable differ in how they treat an empty
 * url and in whether the placeholder and the error image are the same.
 */
package com.elvetec.yier.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.view.widget.LoadingDrawable;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Load network image
 */
public final class ImageLoader {

    public static void loadShop(ShopBean bean, ImageView shop_icon) {
        // A null bean, or a logo url that is null or empty, hides the icon with GONE so it takes
        // no layout space. Only a non-empty url makes the icon visible and loads it.
        if (bean == null) {
            shop_icon.setVisibility(View.GONE);
        } else {
            String shop_icon_url = bean.logoImage;
            if (!TextUtils.isEmpty(shop_icon_url)) {
                shop_icon.setVisibility(View.VISIBLE);
                loadWithPlaceholderRes(shop_icon, shop_icon_url, R.drawable.shape_empt);
            } else {
                shop_icon.setVisibility(View.GONE);
            }
        }
    }

    public static void loadImage(@NonNull ImageView imageView, String url) {
        // AUTOMATIC lets Glide choose the disk caching for each source. The launcher icon serves
        // as both the placeholder and the error image.
        DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
        try {
            GlideAccess.with(imageView.getContext())
                    .load(url)
                    .withNoTransition()
                    .withPlaceholderRes(R.drawable.ic_launcher)
                    .withErrorRes(R.drawable.ic_launcher)
                    .withNoAnimation()
                    .withCacheStrategy(strategy)
                    .into(imageView);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Loads the url with the empty shape as placeholder and error image.
     */
    public static void loadImageDefault(@NonNull ImageView imageView, String url) {
        loadWithPlaceholderRes(imageView, url, R.drawable.shape_empt);
    }

    /**
     * Uses the empty shape as both placeholder and error drawable.
     */
    public static void loadWithEmpty(@NonNull ImageView imageView, String url) {
        loadWithResources(imageView, url, R.drawable.shape_empt);
    }

    /**
     * Creates a new LoadingDrawable on each call and uses it as both the placeholder and the error
     * image through loadWithDrawable.
     */
    public static void loadWithSpinner(@NonNull ImageView imagePhoto, String itemPicUrl) {
        loadWithDrawable(imagePhoto, itemPicUrl, new LoadingDrawable(imagePhoto.getContext()));
    }

    public static void logException(Exception e) {
        e.printStackTrace();
        // The exception is printed and also posted to Bugly as a caught exception, so failures are
        // recorded without crashing.
        CrashReport.postCatchedException(e);
    }

    public static void loadWithPlaceholderRes(@NonNull ImageView imageView, String url, @DrawableRes int errorRes) {
        try {
            // A null or empty url skips the url load and shows the empty shape resource directly.
            if (TextUtils.isEmpty(url)) {
                GlideAccess.with(imageView.getContext())
                        .load(R.drawable.shape_empt).withNoAnimation()
                        .into(imageView);
            } else {
                // The placeholder is always the empty shape; only the error image comes from the
                // parameter.
                GlideAccess.with(imageView.getContext())
                        .load(url)
                        .withNoTransition()
                        .withPlaceholderRes(R.drawable.shape_empt)
                        .withErrorRes(errorRes)
                        .withNoAnimation()
                        .into(imageView);
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Has no empty-url branch: the url goes straight to Glide, and res is shown both while loading
     * and on failure.
     */
    public static void loadWithResources(@NonNull ImageView imageView, String url, int res) {
        try {
            GlideAccess.with(imageView.getContext())
                    .load(url)
                    .withNoAnimation()
                    .withPlaceholderRes(res)
                    .withErrorRes(res)
                    .into(imageView);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * The same Drawable instance is shown while loading and on failure.
     */
    public static void loadWithDrawable(@NonNull ImageView imageView, String url, Drawable errorDrawable) {
        try {
            GlideAccess.with(imageView.getContext())
                    .load(url)
                    .withNoAnimation()
                    .withPlaceholder(errorDrawable)
                    .withError(errorDrawable)
                    .into(imageView);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void loadDefault(@NonNull ImageView imageView) {
        try {
            GlideAccess.with(imageView.getContext())
                    .load(R.drawable.ic_launcher)
                    .withNoAnimation().into(imageView);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Uses the same images as loadWithEmpty but does not call withNoAnimation.
     */
    public static void loadQuiet(@NonNull ImageView i, String url) {
        try {
            GlideAccess.with(i.getContext())
                    .load(url)
                    .withPlaceholderRes(R.drawable.shape_empt)
                    .withErrorRes(R.drawable.shape_empt)
                    .into(i);
        } catch (Exception e) {
            logException(e);
        }
    }
}
