/*
 * Handles a tap on a row's delete control by showing a confirmation dialog whose confirm action
 * deletes this row's bean.
 */
package com.elvetec.yier.view.set;

import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class DeleteAddressListener implements View.OnClickListener {
    private final AddressHolder holder;
    private final Address.AddressBean bean;

    @Override public final void onClick(View v) {
        // The dialog is built once per bind and cached on the holder; bindData resets it, so a
        // recycled row never confirms the previous address.
        if (null == holder.deleteDialog) {
            BulbAlertDialog.Builder builder = new BulbAlertDialog.Builder();
            builder.mType = 1;
            builder.message = holder.itemView.getContext().getString(R.string.delete_address);
            builder.positiveText = holder.itemView.getContext().getString(R.string.delete);
            builder.confirmListener = new DeleteConfirmListener(holder, bean);
            holder.deleteDialog = builder.build();
        }
        // Showing the dialog needs the activity's fragment manager, so a row whose context is not
        // a SupportActivity shows nothing.
        if (holder.itemView.getContext() instanceof SupportActivity) {
            holder.deleteDialog.show(
                    ((SupportActivity) holder.itemView.getContext()).getSupportFragmentManager(),
                    "BulbAlertDialog"
            );
        }
    }

    DeleteAddressListener(AddressHolder holder, Address.AddressBean bean) {
        this.holder = holder;
        this.bean = bean;
    }
}
