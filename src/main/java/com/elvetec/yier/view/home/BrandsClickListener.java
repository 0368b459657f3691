/*
 * Click handler that opens the brand list with the brands of the HomeInfo.Item captured at
 * construction, so it uses that item rather than whatever the holder binds later.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.util.Navigator;

final class BrandsClickListener implements View.OnClickListener {
    final TitleDescHolder holder;
    final HomeInfo.Item item;

    BrandsClickListener(TitleDescHolder holder, HomeInfo.Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openBrandList(holder.getContext(), item.brands);
    }
}
