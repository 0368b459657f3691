/*
 * Click handler for a row's default-address button that hands its bean to
 * AddressHolder.toggleDefault, which flips the flag and syncs it with the server.
 */
package com.elvetec.yier.view.set;

import android.view.View;

import com.elvetec.yier.api.usercenter.mode.Address;

final class DefaultAddressListener implements View.OnClickListener {
    private final Address.AddressBean bean;

    DefaultAddressListener(Address.AddressBean bean) {
        this.bean = bean;
    }

    @Override public final void onClick(View v) {
        AddressHolder.toggleDefault(bean);
    }
}
