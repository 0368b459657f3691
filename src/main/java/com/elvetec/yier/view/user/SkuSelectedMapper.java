/*
 * Filter predicate for updateTotals that passes only skus with defaultSelected set, which
 * refreshCart2 sets for skus on sale with count within stock.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func1;

final class SkuSelectedMapper<T, R> implements Func1 {
    public static final SkuSelectedMapper selectedFlag = new SkuSelectedMapper();

    @Override
    public final Object call(final Object o) {
        return ((Prodcut.SkusBean) o).defaultSelected;
    }
}
