/*
 * Removes the deleted product's row once the server result reports success.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.ApiResult;

import rx.functions.Action1;

final class DrawerGoodsRemoveSuccessAction implements Action1 {
    private final int position;
    private final DrawerGoodsFragment fragment;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // A result that is not successful leaves the list unchanged.
        if (((ApiResult) obj).isSuccess()) {
            fragment.adapter.removeItem(position);
            // After the last row is removed, the adapter shows its empty view.
            if (fragment.adapter.list.isEmpty()) {
                fragment.adapter.showEmptyView();
            }
        }
    }

    DrawerGoodsRemoveSuccessAction(DrawerGoodsFragment drawerGoodsFragment, int i) {
        fragment = drawerGoodsFragment;
        position = i;
    }
}
