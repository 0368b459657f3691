/*
 * Handles taps in the category product list fragment: it opens the tapped product's detail page by
 * id with true, and tracks the click under "分类商品列表".
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;

final class ProductItemClickListener implements com.elvetec.yier.view.recycler.ItemListeners.OnItemClickListener {
    private final ProductListItemFragment fragment;

    ProductItemClickListener(ProductListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position, Object object) {
        ProductListItemFragment fragment = this.fragment;
        // The item object must be a Prodcut, or the cast fails.
        Prodcut product = (Prodcut) object;
        Navigator.openProductDetailById(fragment.getContext(), product.id, true);
        AnalyticsTracker.trackProductClick(product, "分类商品列表");
    }
}
