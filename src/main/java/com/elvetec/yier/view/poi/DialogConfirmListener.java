/*
 * Confirm action of the hotline dialog built by ServiceOrderHotlineClickListener. It dials the
 * service hotline from ServiceOrderDetail and records an "订单" analytics event with an empty detail
 * array.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

/**
 * 确认事件
 */
final class DialogConfirmListener implements BulbAlertDialog.ConfirmListener {
    private final ServiceOrderDetail detail;

    DialogConfirmListener(ServiceOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onConfirm() {
        Navigator.dialServiceHotline(detail);
        AnalyticsTracker.trackEventWithDetails("订单", 16714244, new String[0]);
    }
}
