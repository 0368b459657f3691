package com.elvetec.yier.util;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func2;

final class PromotionSkuPriceComparator implements Func2<Prodcut.SkusBean, Prodcut.SkusBean, Integer> {
    static final Func2<Prodcut.SkusBean, Prodcut.SkusBean, Integer> INSTANCE = new PromotionSkuPriceComparator();

    private PromotionSkuPriceComparator() {
    }

    @Override
    public final Integer call(Prodcut.SkusBean skusBean, Prodcut.SkusBean skusBean2) {
        final Prodcut.SkusBean bean1 = skusBean;
        final Prodcut.SkusBean bean2 = skusBean2;
        // Prices are whole-number cent strings, compared as numbers.
        return Long.compare(Long.parseLong(bean1.price), Long.parseLong(bean2.price));
    }
}
