/*
 * Opens the product brand screen when a brand logo is tapped, taking the Context from the owning
 * BrandListHolder and the id from the tapped item.
 */
package com.elvetec.yier.view.home.brands;

import android.content.Context;
import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

@Metadata
final class BrandItemClickListener implements ItemListeners.OnItemClickListener {
  final BrandListHolder holder;

  BrandItemClickListener(BrandListHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onItemClick(View view, int position, Object data) {
    // The adapter passes its item as data, so it must be a Prodcut.BrandBean; a null item throws
    // at the check below.
    Prodcut.BrandBean item = (Prodcut.BrandBean)data;
    Context context = this.holder.getContext();
    Intrinsics.checkExpressionValueIsNotNull(item, "item");
    Navigator.openProductBrand(context, item.getId());
  }
}
