package com.elvetec.yier.view;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.view.recycler.Refreshable;

/**
 * Loads the next page of wished places while pages remain.
 */
final class ShopLoadMoreListener implements Refreshable {
    private final DrawerShopFragment fragment;

    ShopLoadMoreListener(DrawerShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void refresh() {
        if (fragment.page < fragment.pendingCount) {
            ApiClient.subscribeResult(ApiClient.getUserService().wishPois(++fragment.page),
                    new WisePoisLoadCallback(fragment), new LoadErrorCallback(fragment));
        }
    }
}
