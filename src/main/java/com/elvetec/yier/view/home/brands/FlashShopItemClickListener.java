/*
 * Opens a product's detail screen by id when a row of the FlashShopHolder list is tapped, passing
 * false as the last argument.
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
final class FlashShopItemClickListener implements ItemListeners.OnItemClickListener {
  final FlashShopHolder holder;

  FlashShopItemClickListener(FlashShopHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onItemClick(View view, int position, Object data) {
    // data must be a Prodcut; a null item throws at the check below before its id is read.
    Prodcut item = (Prodcut) data;
    Context context = holder.getContext();
    Intrinsics.checkExpressionValueIsNotNull(item, "item");
    Navigator.openProductDetailById(context, item.getId(), false);
  }
}
