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
        // Sorts ascending. It never returns 0, and equal prices compare as 1. Prices must be
        // whole-number strings, or parseLong throws.
        return Long.parseLong(skusBean.price) - Long.parseLong(skusBean2.price) >= 0 ? 1 : -1;
    }
}
