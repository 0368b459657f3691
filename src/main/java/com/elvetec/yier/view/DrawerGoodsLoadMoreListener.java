/*
 * Requests the next page of wish-list products when the drawer list asks for more.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.view.recycler.Refreshable;

final class DrawerGoodsLoadMoreListener implements Refreshable {
    private final DrawerGoodsFragment fragment;

    @Override // com.elvetec.yier.view.recycler.Refreshable
    public final void refresh() {
        // Stops once the last page is reached. The page counter is advanced before the request, so
        // at page 1 of 3 this fetches page 2.
        if (fragment.page < fragment.totalPages) {
            ApiClient.subscribeResult(ApiClient.getUserService().wishProducts(++fragment.page),
                    new DrawerGoodsLoadMoreSuccessAction(fragment), new DrawerGoodsLoadMoreErrorAction(fragment));
        }
    }

    DrawerGoodsLoadMoreListener(DrawerGoodsFragment drawerGoodsFragment) {
        fragment = drawerGoodsFragment;
    }
}
