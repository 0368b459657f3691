package com.elvetec.yier.view;

import com.elvetec.yier.api.product.mode.Products;

import rx.functions.Action1;

/**
 * Appends a further page of wished products.
 */
final class DrawerGoodsLoadMoreSuccessAction implements Action1 {
    private final DrawerGoodsFragment fragment;

    DrawerGoodsLoadMoreSuccessAction(DrawerGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        Products products = (Products) o;
        if (products.page != null) {
            fragment.totalPages = products.page.total;
        }
        if (products.list != null && !products.list.isEmpty()) {
            fragment.adapter.addItems(products.list);
        }
    }
}
