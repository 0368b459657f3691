/*
 * Runs when the user confirms a deletion: it asks the user service to delete the address by its id
 * and, on success, lets DeleteSuccessAction update the list.
 */
package com.elvetec.yier.view.set;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class DeleteConfirmListener implements BulbAlertDialog.ConfirmListener {
    private final AddressHolder holder;
    private final Address.AddressBean bean;

    /**
     * A failed request only prints the stack trace, so the row stays in the list.
     */
    @Override public final void onConfirm() {
        //noinspection unchecked
        ApiClient.subscribeResult(
                ApiClient.getUserService().delAddress(bean.id), new DeleteSuccessAction(holder,
                bean),
                Throwable::printStackTrace
        );
    }

    DeleteConfirmListener(AddressHolder holder, Address.AddressBean bean) {
        this.holder = holder;
        this.bean = bean;
    }
}
