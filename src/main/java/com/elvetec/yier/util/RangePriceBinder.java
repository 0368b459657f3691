/*
 * An Rx action that shows one SKU price or a two-price range in a TextView through
 * ViewTextHelper.setPriceRange, using colors and a highlight flag fixed in the constructor.
 */
package com.elvetec.yier.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.List;

import rx.functions.Action1;

final class RangePriceBinder implements Action1<List<Prodcut.SkusBean>> {
    private final TextView view;
    private final int firstColor;
    private final int secondColor;
    private final boolean highlight;

    @Override
    public final void call(List<Prodcut.SkusBean> skusBeens) {
        final TextView view = this.view;
        final int firstColor = this.firstColor;
        final int secondColor = this.secondColor;
        final boolean highlight = this.highlight;
        final List<Prodcut.SkusBean> skus = skusBeens;
        final String firstPrice = skus.get(0).price;
        // The size check stops get(1) from throwing on a one-element list, and in that case
        // secondPrice is null.
        final String secondPrice = skus.size() > 1 ? skus.get(1).price : null;
        // Example: the prices "10" and "20" pass both values. The prices "10" and "10", or any
        // list of three or more SKUs, pass only "10" with a null second price.
        if (skus.size() == 2 && !TextUtils.equals(firstPrice, secondPrice)) {
            ViewTextHelper.setPriceRange(view, firstColor, secondColor, firstPrice, secondPrice, highlight);
        } else {
            ViewTextHelper.setPriceRange(view, firstColor, secondColor, firstPrice, null, highlight);
        }
    }

    RangePriceBinder(TextView view, int firstColor, int secondColor, boolean highlight) {
        this.view = view;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.highlight = highlight;
    }
}
