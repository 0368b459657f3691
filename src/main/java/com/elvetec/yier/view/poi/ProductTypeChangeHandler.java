/*
 * Refreshes the cart on a ProductSkuEvent: type 1 calls refreshCart(false), and any other type
 * calls refreshCart(true).
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.ProductSkuEvent;

final class ProductTypeChangeHandler implements rx.functions.Action1 {
    private final ProductDetailActivity activity;

    ProductTypeChangeHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        activity.refreshCart(((ProductSkuEvent) object).type != 1);
    }
}
