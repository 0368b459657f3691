package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.api.home.mode.BusinessUnits;
import com.elvetec.yier.util.Navigator;

final class HomeCategoryClickListener implements View.OnClickListener {
  private final HomeProductsFragment.BottomHolder holder;
  private final BusinessUnits.Category category;

  @Override
  public final void onClick(View v) {
    // The context comes from the holder's item view, and null and 0 are passed as the remaining
    // arguments.
    Navigator.openCategory(holder.itemView.getContext(), category, null, 0);
  }

  HomeCategoryClickListener(HomeProductsFragment.BottomHolder holder, BusinessUnits.Category category) {
    this.holder = holder;
    this.category = category;
  }
}
