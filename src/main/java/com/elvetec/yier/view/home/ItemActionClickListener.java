/*
 * Click handler that opens the home product list with the captured item's categories, starting at
 * index 0, using the holder's context.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.util.Navigator;

final class ItemActionClickListener implements View.OnClickListener {
    final TitleDescHolder holder;
    final HomeInfo.Item item;

    ItemActionClickListener(TitleDescHolder holder, HomeInfo.Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openHomeProductList(holder.getContext(), item.categories, 0);
    }
}
