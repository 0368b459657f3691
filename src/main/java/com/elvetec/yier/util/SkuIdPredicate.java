/*
 * Filter function: true for a Prodcut.SkusBean whose id equals the skuId given at construction;
 * other input types throw ClassCastException.
 */
package com.elvetec.yier.util;

import com.elvetec.yier.api.product.mode.Prodcut;

final class SkuIdPredicate implements rx.functions.Func1 {
    private final int skuId;

    @Override
    public final Object call(Object obj) {
        return Boolean.valueOf(((Prodcut.SkusBean) obj).id == this.skuId);
    }

    SkuIdPredicate(int i) {
        this.skuId = i;
    }
}
