/*
 * An Rx action that writes a single SKU's price into a TextView through
 * ViewTextHelper.setPriceRange, using colors and a highlight flag fixed in the constructor.
 */
package com.elvetec.yier.util;

import android.widget.TextView;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Action1;

final class SkuPriceBinder implements Action1<Prodcut.SkusBean> {
    private final TextView view;
    private final int firstColor;
    private final int secondColor;
    private final boolean highlight;

    @Override
    public final void call(Prodcut.SkusBean skusBean) {
        final TextView view = this.view;
        final int firstColor = this.firstColor;
        final int secondColor = this.secondColor;
        final boolean highlight = this.highlight;
        final String firstPrice = skusBean.price;
        // The second price is always null, so no range is ever passed, even though both colors are
        // handed on.
        ViewTextHelper.setPriceRange(view, firstColor, secondColor, firstPrice, null, highlight);
    }

    SkuPriceBinder(TextView view, int firstColor, int secondColor, boolean highlight) {
        this.view = view;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.highlight = highlight;
    }
}
