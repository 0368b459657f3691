/*
 * Long-press handler that asks for confirmation before deleting an order message. It uses one
 * BulbAlertDialog cached in activity.alertDialog.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.ItemListeners;

final class OrderMsgLongClickListener implements ItemListeners.OnItemLongClickListener {

    private final OrderMsgActivity activity;

    OrderMsgLongClickListener(OrderMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(int position, Object o) {
        OrderMsgActivity activity = this.activity;
        // The dialog and its message are built only once; later presses reuse the cached instance.
        if (activity.alertDialog == null) {
            BulbAlertDialog.Builder builder = BulbAlertDialog.createBuilder();
            builder.message = "确认删除？";
            activity.alertDialog = builder.build();
        }
        // Reassigned on every long press, so the cached dialog deletes the position just pressed
        // rather than the one from when it was first built.
        activity.alertDialog.confirmListener = () -> {
            activity.deleteMessage(position);
        };

        activity.alertDialog.show(activity.getSupportFragmentManager(), "deleteDialog");
        // Returning true consumes the long press.
        return true;
    }
}
