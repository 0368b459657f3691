package com.elvetec.yier.view;

import android.view.View;

import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

/**
 * Opens the tapped wished place.
 */
final class ShopItemClickListener implements ItemListeners.OnItemClickListener {
    private final DrawerShopFragment fragment;

    ShopItemClickListener(DrawerShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position, Object o) {
        Navigator.openPoiDetail(fragment.getContext(), ((AlbumsPoi) o).id);
    }
}
