/*
 * Subscription body for the product detail load. On each subscription it calls the subscriber's
 * onStart, stores the product on the activity, and then hands the subscriber to the activity's
 * buildDetailItems.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.Subscriber;

final class ProductLoadOnSubscribe implements rx.Observable.OnSubscribe {
    private final ProductDetailActivity activity;
    private final Prodcut product;

    ProductLoadOnSubscribe(ProductDetailActivity activity, Prodcut product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public final void call(Object object) {
        ProductDetailActivity activity = this.activity;
        Prodcut product = this.product;
        Subscriber subscriber = (Subscriber) object;
        subscriber.onStart();
        activity.product = product;
        activity.buildDetailItems(subscriber);
    }
}
