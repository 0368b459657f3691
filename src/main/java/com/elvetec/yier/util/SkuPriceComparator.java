package com.elvetec.yier.util;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func2;

/*package*/ final class SkuPriceComparator implements Func2<Prodcut.SkusBean, Prodcut.SkusBean, Integer> {

    static final Func2<Prodcut.SkusBean, Prodcut.SkusBean, Integer> INSTANCE = new SkuPriceComparator();

    private SkuPriceComparator() {
        // no instance
    }

    @Override
    public Integer call(Prodcut.SkusBean skusBean, Prodcut.SkusBean skusBean2) {
        // Sorts ascending by the prices as decimal numbers, so "12.5" is accepted. Equal prices
        // give 0.
        return Double.compare(Double.parseDouble(skusBean.price), Double.parseDouble(skusBean2.price));
    }
}
