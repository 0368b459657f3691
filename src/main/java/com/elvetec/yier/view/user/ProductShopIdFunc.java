/*
 * Key function for distinct in updateTotals: returns a product's shop id, so one product per shop
 * passes and each shop becomes one checkout group. A null product or shop yields null, and all
 * such products share that key.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func1;

final class ProductShopIdFunc<T, R> implements Func1 {
    public static final ProductShopIdFunc shopIdOf = new ProductShopIdFunc();

    @Override
    public final Object call(final Object o) {
        final Prodcut prodcut = (Prodcut) o;
        Object o2;
        if (prodcut != null) {
            final ShopBean shop = prodcut.getShop();
            if (shop != null) {
                o2 = shop.getId();
                return o2;
            }
        }
        o2 = null;
        return o2;
    }
}
