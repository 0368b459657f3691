/*
 * Click handler that opens the brand detail screen for the brand captured at construction; the
 * holder is used only to get a Context from its item view.
 */
package com.elvetec.yier.view.topic.holder;

import android.view.View;

import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.api.product.mode.Prodcut;

final class BrandClickListener implements View.OnClickListener {

  private final ProductBrandHolder holder;
  private final Prodcut.BrandBean brand;

  @Override public final void onClick(View v) {
    Navigator.openProductBrandDetail(holder.itemView.getContext(), brand);
  }

  BrandClickListener(ProductBrandHolder holder, Prodcut.BrandBean bean) {
    this.holder = holder;
    brand = bean;
  }
}
