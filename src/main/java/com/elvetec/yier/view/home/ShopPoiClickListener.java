/*
 * Opens the POI detail screen for a clicked DetailPoi using the fragment's context; unlike the
 * author topic listener, an id of 0 is not filtered out.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class ShopPoiClickListener implements ItemListeners.OnItemClickListener {

    private final HomeShopFragment fragment;

    ShopPoiClickListener(HomeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View v, int position, Object data) {
        DetailPoi poi = (DetailPoi) data;
        Navigator.openPoiDetail(fragment.getContext(), poi.id);
    }
}
