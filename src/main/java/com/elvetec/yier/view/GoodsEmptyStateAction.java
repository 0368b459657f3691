package com.elvetec.yier.view;

import com.elvetec.yier.util.ErrorHandler;

import rx.functions.Action1;

/**
 * A failed first page shows the error and the empty state.
 */
final class GoodsEmptyStateAction implements Action1 {
    private final DrawerGoodsFragment fragment;

    GoodsEmptyStateAction(DrawerGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        ErrorHandler.handle(fragment, (Throwable) o);
        fragment.adapter.showEmptyView();
    }
}
