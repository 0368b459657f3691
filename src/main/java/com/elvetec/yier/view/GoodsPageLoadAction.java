package com.elvetec.yier.view;

import com.elvetec.yier.api.product.mode.Products;

import rx.functions.Action1;

/**
 * Shows the first page of wished products, or the empty state when there are none.
 */
final class GoodsPageLoadAction implements Action1 {
    private final DrawerGoodsFragment fragment;

    GoodsPageLoadAction(DrawerGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        Products products = (Products) o;
        fragment.hideLoading();
        fragment.totalPages = products.page == null ? 1 : products.page.total;
        if (products.list != null && !products.list.isEmpty()) {
            fragment.adapter.setItems(products.list);
        } else {
            fragment.adapter.showEmptyView();
        }
    }
}
