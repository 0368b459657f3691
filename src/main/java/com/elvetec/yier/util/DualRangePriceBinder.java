/*
 * An RxJava action that writes a price, or a price range, from a list of SKUs into one of two
 * TextViews through ViewTextHelper.setPriceRange. The primary flag picks the target. The primary
 * view gets primaryColor for both color arguments, and the secondary view gets secondaryColor and
 * secondaryStyle. Every branch passes the same highlight flag, and all of these values are fixed
 * in the constructor.
 */
package com.elvetec.yier.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.List;

import rx.functions.Action1;

final class DualRangePriceBinder implements Action1<List<Prodcut.SkusBean>> {
    /**
     * Selects the view and styling that call uses; the settings for the other view are stored but
     * not read.
     */
    private final boolean primary;
    private final TextView primaryView;
    private final int primaryColor;
    private final boolean highlight;
    private final TextView secondaryView;
    private final int secondaryColor;
    private final int secondaryStyle;

    @Override
    public final void call(List<Prodcut.SkusBean> skusBeens) {
        final boolean primary = this.primary;
        final TextView primaryView = this.primaryView;
        final int primaryColor = this.primaryColor;
        final boolean highlight = this.highlight;
        final TextView secondaryView = this.secondaryView;
        final int secondaryColor = this.secondaryColor;
        final int secondaryStyle = this.secondaryStyle;
        final List<Prodcut.SkusBean> skus = skusBeens;

        // A range is passed only for exactly two SKUs whose price strings differ, such as "10" and
        // "20". Two equal prices, a single SKU or three or more SKUs fall through to the
        // single-price branch.
        if (skus.size() == 2 && !TextUtils.equals(
                skus.get(0).price,
                skus.get(1).price)) {
            if (primary) {
                ViewTextHelper.setPriceRange(primaryView,
                        primaryColor,
                        primaryColor,
                        skus.get(0).price,
                        skus.get(1).price,
                        highlight);
            } else {
                ViewTextHelper.setPriceRange(secondaryView,
                        secondaryColor,
                        secondaryStyle,
                        skus.get(0).price,
                        skus.get(1).price,
                        highlight);
            }
        } else {
            // Only the first price is passed, and the second price is null. An empty list makes
            // get(0) throw IndexOutOfBoundsException, and nothing here catches it.
            final String firstPrice = skus.get(0).price;
            if (primary) {
                ViewTextHelper.setPriceRange(primaryView,
                        primaryColor,
                        primaryColor,
                        firstPrice, null, highlight);
            } else {
                ViewTextHelper.setPriceRange(secondaryView,
                        secondaryColor,
                        secondaryStyle,
                        firstPrice, null, highlight);
            }
        }
    }

    DualRangePriceBinder(boolean primary, TextView primaryView, int primaryColor, boolean highlight, TextView secondaryView, int secondaryColor, int secondaryStyle) {
        this.primary = primary;
        this.primaryView = primaryView;
        this.primaryColor = primaryColor;
        this.highlight = highlight;
        this.secondaryView = secondaryView;
        this.secondaryColor = secondaryColor;
        this.secondaryStyle = secondaryStyle;
    }
}
