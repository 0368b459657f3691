/*
 * Item click handler for product search results. It opens the product detail by id with false as
 * the third argument, then records a product click in analytics under a fixed list label.
 */
package com.elvetec.yier.view.search;

import android.view.View;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class ProductItemClickListener implements ItemListeners.OnItemClickListener {

    private final SearchProducts fragment;

    @Override
    public final void onItemClick(View view, int position, Object data) {
        SearchProducts fragment = this.fragment;
        // The clicked item must be a Prodcut; the same object is passed to both navigation and
        // tracking.
        Prodcut product = (Prodcut) data;
        Navigator.openProductDetailById(fragment.getContext(), product.id, false);
        AnalyticsTracker.trackProductClick(product, "商品搜索列表");
    }

    ProductItemClickListener(SearchProducts fragment) {
        this.fragment = fragment;
    }

}
