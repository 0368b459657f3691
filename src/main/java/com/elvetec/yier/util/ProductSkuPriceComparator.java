package com.elvetec.yier.util;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func2;

final class ProductSkuPriceComparator implements Func2<Prodcut.SkusBean, Prodcut.SkusBean, Integer> {
    static final Func2<Prodcut.SkusBean, Prodcut.SkusBean, Integer> INSTANCE = new ProductSkuPriceComparator();

    private ProductSkuPriceComparator() {
    }

    @Override
    public final Integer call(Prodcut.SkusBean skusBean, Prodcut.SkusBean skusBean2) {
        final Prodcut.SkusBean thiz = skusBean;
        final Prodcut.SkusBean that = skusBean2;
        // Parses both prices as decimal numbers, so "12.5" is accepted. Equal
        // prices give 0.
        return Double.compare(Double.parseDouble(thiz.price), Double.parseDouble(that.price));
    }
}
