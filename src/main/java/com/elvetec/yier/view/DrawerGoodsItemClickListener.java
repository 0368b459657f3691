/*
 * Opens the detail page of a product tapped in the drawer's wish-list and records the click with
 * analytics.
 */
package com.elvetec.yier.view;

import android.view.View;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class DrawerGoodsItemClickListener implements ItemListeners.OnItemClickListener {
    private final DrawerGoodsFragment fragment;

    @Override // com.elvetec.yier.view.recycler.ItemListeners.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        // The item object must be a Prodcut. Its id opens the detail page with the flag false, and
        // the analytics call tags the click with a fixed source label.
        Prodcut prodcut = (Prodcut) obj;
        Navigator.openProductDetailById(fragment.getContext(), prodcut.id, false);
        AnalyticsTracker.trackProductClick(prodcut, "\u6536\u85cf\u5546\u54c1\u5217\u8868");
    }

    DrawerGoodsItemClickListener(DrawerGoodsFragment drawerGoodsFragment) {
        fragment = drawerGoodsFragment;
    }
}
