/*
 * Handles a tap on a recommended product: it records an analytics event with a fixed label and
 * then opens that product's detail page.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class RecommendProductClickListener implements ItemListeners.OnItemClickListener {
    private final PoiGoodsHolder holder;

    RecommendProductClickListener(PoiGoodsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int position, Object o) {
        PoiGoodsHolder holder = this.holder;
        // The cast assumes the adapter's items are Prodcut objects.
        Prodcut prodcut = (Prodcut) o;
        // The analytics call runs before navigation, so the click is recorded even if opening the
        // detail page fails.
        AnalyticsTracker.trackProductClick(prodcut, "\u63a8\u8350\u5355\u54c1");
        Navigator.openProductDetailById(holder.itemView.getContext(), prodcut.id, true);
    }
}
