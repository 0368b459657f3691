/*
 * Maps a cart sku to the product it belongs to, so updateTotals can group the selected skus by
 * that product's shop.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func1;

final class SkuToProductFunc<T, R> implements Func1<T, R> {
    public static final SkuToProductFunc skuToProduct = new SkuToProductFunc();

    @Override
    public final R call(Object o) {
        return (R) ((Prodcut.SkusBean) o).product;
    }
}
