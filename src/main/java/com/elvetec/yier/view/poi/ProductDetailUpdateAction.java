/*
 * Handles a SkuSelectionEvent by replacing ProductDetailActivity's product with the event's
 * product.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.SkuSelectionEvent;

import rx.functions.Action1;

final class ProductDetailUpdateAction implements Action1 {
    private final ProductDetailActivity activity;

    ProductDetailUpdateAction(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void call(Object obj) {
        ProductDetailActivity productDetailActivity = this.activity;
        SkuSelectionEvent event = (SkuSelectionEvent) obj;
        // An event without a product is ignored, so the previously held product stays in place.
        if (event.product != null) {
            productDetailActivity.product = event.product;
        }
    }
}
