/*
 * Error callback for saving an address. It ignores the error and shows a toast with the save_error
 * string resolved from AddAddress.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;

final class SaveAddressErrorAction implements rx.functions.Action1 {

    private final AddAddress address;

    SaveAddressErrorAction(AddAddress address) {
        this.address = address;
    }

    @Override
    public final void call(Object o) {
        AddAddress address = this.address;
        ToastUtils.showToast(address, address.getString(R.string.save_error));
    }
}
