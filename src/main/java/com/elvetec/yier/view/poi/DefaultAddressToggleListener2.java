/*
 * Each click flips AddAddress's isDefaultAddress flag and copies the new value to the mCbDefault
 * checkbox. The flag drives the checkbox, not the other way round.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class DefaultAddressToggleListener2 implements View.OnClickListener {
    private final AddAddress address;

    DefaultAddressToggleListener2(AddAddress addAddress) {
        this.address = addAddress;
    }

    @Override
    public final void onClick(View view) {
        AddAddress addAddress = this.address;
        addAddress.isDefaultAddress = !addAddress.isDefaultAddress;
        addAddress.mCbDefault.setChecked(addAddress.isDefaultAddress);
    }
}
