/*
 * Handles a click on a home-page product. It opens the product detail by id using the fragment's
 * context and records the click for analytics under a fixed list label.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class HomeProductClickListener implements ItemListeners.OnItemClickListener {
  private final HomeProductsFragment fragment;

  @Override
  public final void onItemClick(View view, int position, Object item) {
    // The adapter's items must be Prodcut instances, or this cast throws ClassCastException.
    Prodcut prodcut = (Prodcut) item;
    Navigator.openProductDetailById(fragment.getContext(), prodcut.id, false);
    AnalyticsTracker.trackProductClick(prodcut, "\u9996\u9875\u5546\u54c1\u5217\u8868");
  }

  HomeProductClickListener(HomeProductsFragment fragment) {
    this.fragment = fragment;
  }
}
