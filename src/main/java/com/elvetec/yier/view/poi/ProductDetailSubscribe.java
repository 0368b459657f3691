/*
 * OnSubscribe for the product detail items. For each subscriber it calls onStart, then passes the
 * subscriber to buildDetailItems and leaves emission and completion to that method.
 */
package com.elvetec.yier.view.poi;

import rx.Observable;
import rx.Subscriber;

final class ProductDetailSubscribe implements Observable.OnSubscribe {
    private final ProductDetailActivity activity;

    ProductDetailSubscribe(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void call(Object obj) {
        ProductDetailActivity productDetailActivity = this.activity;
        Subscriber subscriber = (Subscriber) obj;
        subscriber.onStart();
        productDetailActivity.buildDetailItems(subscriber);
    }
}
