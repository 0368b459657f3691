/*
 * Forwards clicks on a drop-down list to HomeShopFragment.onOrderPicked, passing the adapter given
 * at construction and the clicked row position; the row view and id are not used.
 */
package com.elvetec.yier.view.home;

import android.view.View;
import android.widget.AdapterView;

import com.elvetec.yier.view.dropmenu.DropDownAdapter;

final class ShopMenuThirdClickListener implements AdapterView.OnItemClickListener {

    private final HomeShopFragment fragment;
    private final DropDownAdapter menu;

    ShopMenuThirdClickListener(HomeShopFragment fragment, DropDownAdapter menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onOrderPicked(menu, position);
    }
}
