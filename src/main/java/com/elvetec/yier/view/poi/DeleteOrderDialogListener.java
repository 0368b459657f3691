/*
 * Confirm action that dials the service hotline via Navigator, with OrderList as context, and then
 * records an analytics event. It performs the same pair of calls as ServiceHotlineConfirmListener.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class DeleteOrderDialogListener implements BulbAlertDialog.ConfirmListener {

    private final OrderList list;

    DeleteOrderDialogListener(OrderList list) {
        this.list = list;
    }

    @Override
    public final void onConfirm() {
        Navigator.dialServiceHotline(list);
        AnalyticsTracker.trackEventWithDetails("订单", 16714244, new String[0]);
    }
}
