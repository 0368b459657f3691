/*
 * Turns a sku's productId into a string for the move-to-favorites request by appending it to a
 * StringBuilder, so 1024 becomes "1024".
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func1;

final class SkuProductIdMapper<T, R> implements Func1 {
    public static final SkuProductIdMapper productIdToString = new SkuProductIdMapper();

    @Override
    public final Object call(final Object o) {
        final StringBuilder sb = new StringBuilder();
        sb.append(((Prodcut.SkusBean) o).productId);
        return sb.toString();
    }
}
