package com.elvetec.yier.view;

import rx.functions.Action1;

/**
 * A product was wished or unwished elsewhere: the list loads again when the tab is next shown.
 */
final class GoodsReloadAction implements Action1 {
    private final DrawerGoodsFragment fragment;

    GoodsReloadAction(DrawerGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        fragment.needsRefresh = true;
    }
}
