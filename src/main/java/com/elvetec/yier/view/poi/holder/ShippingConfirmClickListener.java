/*
 * Shows the confirm-receipt dialog for a shipped order. The dialog is built on the first click and
 * cached on the holder, so later clicks reuse it, along with its confirm callback.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class ShippingConfirmClickListener implements View.OnClickListener {
    private final DetailOrder order;
    private final OrderShipping shipping;

    public final void onClick(View v) {
        OrderShipping holder = shipping;
        DetailOrder order = this.order;
        if (holder.confirmDialog == null) {
            BulbAlertDialog.Builder builder = BulbAlertDialog.createBuilder();
            builder.message = holder.activity.getString(R.string.hint_order_complete);
            builder.mType = 1;
            builder.confirmListener = new ConfirmDialogCallback(holder, order);
            holder.confirmDialog = builder.build();
        }
        // The show call is skipped while the dialog is added, so repeated taps do not stack a
        // second dialog.
        if (!(holder.confirmDialog.isAdded())) {
            holder.confirmDialog.show(holder.activity.getSupportFragmentManager(), "confirmDialog");
            // Running pending transactions at once makes isAdded true before the next tap, so a
            // fast second click sees the dialog as already added.
            holder.activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    ShippingConfirmClickListener(OrderShipping holder, DetailOrder order) {
        this.shipping = holder;
        this.order = order;
    }
}
