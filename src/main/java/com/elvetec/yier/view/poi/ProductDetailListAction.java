/*
 * Takes the built list of detail items for ProductDetailActivity. It calls showEmptyView, replaces
 * the adapter's items with the list, and then binds the product views.
 */
package com.elvetec.yier.view.poi;

import java.util.List;

import rx.functions.Action1;

final class ProductDetailListAction implements Action1 {
    private final ProductDetailActivity activity;

    ProductDetailListAction(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void call(Object obj) {
        ProductDetailActivity productDetailActivity = this.activity;
        List list = (List) obj;
        productDetailActivity.showEmptyView();
        productDetailActivity.adapter.setItems(list);
        productDetailActivity.bindProduct();
    }
}
