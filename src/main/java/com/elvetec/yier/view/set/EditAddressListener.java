/*
 * Opens the edit screen for this row's address through Navigator; the row's context must be an
 * Activity, or the cast throws a ClassCastException.
 */
package com.elvetec.yier.view.set;

import android.app.Activity;
import android.view.View;

import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.util.Navigator;

final class EditAddressListener implements View.OnClickListener {
    private final AddressHolder holder;
    private final Address.AddressBean bean;

    @Override public final void onClick(View v) {
        Navigator.openEditAddress((Activity) holder.itemView.getContext(), bean);
    }

    EditAddressListener(AddressHolder holder, Address.AddressBean bean) {
        this.holder = holder;
        this.bean = bean;
    }
}
