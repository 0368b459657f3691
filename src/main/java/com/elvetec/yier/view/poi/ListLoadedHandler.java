/*
 * Receives the built detail item list and calls showEmptyView, hands the list to the adapter, then
 * calls bindProduct on the activity, in that order.
 */
package com.elvetec.yier.view.poi;

import java.util.List;

/**
 * 商品详情信息加载后绑定到页面
 */
final class ListLoadedHandler implements rx.functions.Action1 {
    private final ProductDetailActivity activity;

    ListLoadedHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        List list = (List) object;
        ProductDetailActivity activity = this.activity;

        activity.showEmptyView();
        activity.adapter.setItems(list);
        activity.bindProduct();
    }
}
