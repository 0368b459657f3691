package com.elvetec.yier.view;

import com.elvetec.yier.util.ErrorHandler;

import rx.functions.Action1;

/**
 * A failed further page shows the error and steps the page back, so it is asked for again.
 */
final class DrawerGoodsLoadMoreErrorAction implements Action1 {
    private final DrawerGoodsFragment fragment;

    DrawerGoodsLoadMoreErrorAction(DrawerGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        ErrorHandler.handle(fragment, (Throwable) o);
        fragment.page--;
    }
}
