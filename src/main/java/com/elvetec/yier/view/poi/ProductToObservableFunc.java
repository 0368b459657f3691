/*
 * Maps each loaded Prodcut to a new Observable. Its work, in ProductLoadOnSubscribe, runs only
 * when that Observable is subscribed, and runs again on every subscription.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.Observable;

/**
 * 加载商品详情
 */
final class ProductToObservableFunc implements rx.functions.Func1 {
    private final ProductDetailActivity activity;

    ProductToObservableFunc(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object object) {
        ProductDetailActivity activity = this.activity;
        Prodcut product = (Prodcut) object;
        return Observable.unsafeCreate(new ProductLoadOnSubscribe(activity, product));
    }
}
