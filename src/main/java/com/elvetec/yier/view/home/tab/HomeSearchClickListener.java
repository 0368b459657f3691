/*
 * Click handler that opens the cart screen through Navigator, reading the context of its
 * HomeContainerFragment at the moment of the click.
 */
package com.elvetec.yier.view.home.tab;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class HomeSearchClickListener implements View.OnClickListener {

    private final HomeContainerFragment fragment;

    HomeSearchClickListener(HomeContainerFragment homeContainerFragment) {
        this.fragment = homeContainerFragment;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openCart(fragment.getContext());
    }
}
