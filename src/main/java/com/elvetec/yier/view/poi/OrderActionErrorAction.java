/*
 * Error callback for order actions such as cancellation. It hands the Throwable to
 * detail.handleError, then adds a toast chosen by the order state string.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;

final class OrderActionErrorAction implements rx.functions.Action1 {

    private final OrderDetail detail;

    OrderActionErrorAction(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void call(Object o) {
        OrderDetail detail = this.detail;
        detail.handleError((Throwable) o);
        // An unpaid order gets the cancel-failed text. Paid, shipping, completed and closed share
        // the service-failed text. Any other state gets no extra toast. A null state throws,
        // because a switch on a null String fails.
        switch (detail.state) {
            case "unpaid":
                ToastUtils.showToast(detail, R.string.order_cancel_error);
                break;

            case "paid":
            case "shipping":
            case "completed":
            case "closed":
                ToastUtils.showToast(detail, R.string.order_service_error);
                break;

            default:
                break;
        }
    }
}
