/*
 * Flips AddAddress.isDefaultAddress on each click and copies the new value into the mCbDefault
 * checkbox. This keeps the field as the source of the checkbox state.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class DefaultAddressToggleListener implements View.OnClickListener {

    private final AddAddress address;

    DefaultAddressToggleListener(AddAddress address) {
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        AddAddress address = this.address;
        address.isDefaultAddress = !address.isDefaultAddress;
        address.mCbDefault.setChecked(address.isDefaultAddress);
    }
}
