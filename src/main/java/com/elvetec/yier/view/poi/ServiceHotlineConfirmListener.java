/*
 * Confirm action of the hotline dialog. It dials the service hotline via Navigator, with
 * OrderDetail as context, then records an analytics event with a fixed id and no extra details.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class ServiceHotlineConfirmListener implements BulbAlertDialog.ConfirmListener {

    private final OrderDetail detail;

    ServiceHotlineConfirmListener(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onConfirm() {
        Navigator.dialServiceHotline(detail);
        AnalyticsTracker.trackEventWithDetails("订单", 16714244, new String[0]);
    }
}
