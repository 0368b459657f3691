package com.elvetec.yier.util;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func2;

final class SkuPriceComparator2 implements Func2<Prodcut.SkusBean, Prodcut.SkusBean, Integer> {
    static final Func2<Prodcut.SkusBean, Prodcut.SkusBean, Integer> INSTANCE = new SkuPriceComparator2();

    private SkuPriceComparator2() {
    }

    @Override
    public final Integer call(Prodcut.SkusBean skusBean, Prodcut.SkusBean skusBean2) {
        final Prodcut.SkusBean bean1 = skusBean;
        final Prodcut.SkusBean bean2 = skusBean2;
        // Compares the price strings character by character, so "10" orders before "9". A null
        // price in the first bean throws.
        return bean1.price.compareTo(bean2.price);
    }
}
