package com.elvetec.yier.view;

import com.elvetec.yier.event.LoginEvent;

import rx.functions.Action1;

/**
 * On logout the list is cleared; on login it is loaded again.
 */
final class GoodsRefreshAction implements Action1 {
    private final DrawerGoodsFragment fragment;

    GoodsRefreshAction(DrawerGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        if (((LoginEvent) o).login == null) {
            fragment.adapter.clearItems();
        } else {
            fragment.refresh();
        }
    }
}
