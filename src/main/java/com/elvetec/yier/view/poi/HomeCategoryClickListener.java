package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.home.mode.BusinessUnits;
import com.elvetec.yier.util.Navigator;

final class HomeCategoryClickListener implements View.OnClickListener {
  private final HomeProductsFragment.BottomHolder holder;
  private final BusinessUnits.Category category;

  @Override
  public final void onClick(View v) {
    // The context comes from the holder's item view; the category's catalogs open as tabs, starting
    // at the first one.
    Navigator.openHomeProductList(holder.itemView.getContext(), category.productCatalogs, 0);
  }

  HomeCategoryClickListener(HomeProductsFragment.BottomHolder holder, BusinessUnits.Category category) {
    this.holder = holder;
    this.category = category;
  }
}
