/*
 * Success callback for saving an address. It shows a toast, returns the saved AddressBean under
 * the ADDRESS_BEAN extra with RESULT_OK, and closes AddAddress.
 */
package com.elvetec.yier.view.poi;

import android.app.Activity;
import android.content.Intent;

import com.elvetec.yier.R;
import com.elvetec.yier.api.usercenter.mode.Address;

final class SaveAddressSuccessAction implements rx.functions.Action1 {

    private final AddAddress address;

    private final Address.AddressBean bean;

    SaveAddressSuccessAction(AddAddress address, Address.AddressBean bean) {
        this.address = address;
        this.bean = bean;
    }

    @Override
    public final void call(Object o) {
        AddAddress address = this.address;
        Address.AddressBean bean = this.bean;
        address.showShortToastRes(R.string.save_success);
        Intent intent = new Intent();
        intent.putExtra("ADDRESS_BEAN", bean);
        // setResult must come before finish so that the result reaches the activity that started
        // this one.
        address.setResult(Activity.RESULT_OK, intent);
        address.finish();
    }
}
