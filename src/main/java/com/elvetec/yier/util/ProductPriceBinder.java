/*
 * An Rx action that fills two TextViews with prices prefixed by the yen sign. One price is the
 * first SKU's price from the emitted list, and the other is the product's own price field. Both
 * pass through ViewTextHelper.formatPriceTrimmed.
 */
package com.elvetec.yier.util;

import android.widget.TextView;

import com.elvetec.yier.api.product.mode.Prodcut;

import java.util.List;

import rx.functions.Action1;

final class ProductPriceBinder implements Action1<List<Prodcut.SkusBean>> {
    private final TextView salePriceView;
    private final TextView originalPriceView;
    private final Prodcut product;

    @Override
    public final void call(List<Prodcut.SkusBean> list) {
        final TextView tv1 = this.salePriceView;
        final TextView tv2 = this.originalPriceView;
        final Prodcut bean = this.product;
        // Only the first SKU is read, even when the list holds more than one. An empty list makes
        // get(0) throw.
        tv1.setText(String.format("\u00a5%s", ViewTextHelper.formatPriceTrimmed(list.get(0).price)));
        tv2.setText(String.format("\u00a5%s", ViewTextHelper.formatPriceTrimmed(bean.price)));
    }

    ProductPriceBinder(TextView salePriceView, TextView originalPriceView, Prodcut product) {
        this.salePriceView = salePriceView;
        this.originalPriceView = originalPriceView;
        this.product = product;
    }
}
