/*
 * Handles a tap on a product in the brand list. It opens that product's detail screen by id and
 * reports the click to analytics with a fixed list label.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class BrandItemClickListener implements ItemListeners.OnItemClickListener {
    private final ProductBrandActivity activity;

    BrandItemClickListener(ProductBrandActivity productBrandActivity) {
        this.activity = productBrandActivity;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        ProductBrandActivity productBrandActivity = this.activity;
        // Only the item data is used; the clicked view and position are ignored.
        Prodcut prodcut = (Prodcut) obj;
        Navigator.openProductDetailById(productBrandActivity, prodcut.id, true);
        AnalyticsTracker.trackProductClick(prodcut, "\u5546\u54c1\u54c1\u724c\u5217\u8868");
    }
}
