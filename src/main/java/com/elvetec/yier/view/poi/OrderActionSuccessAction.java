/*
 * Success callback for order actions. It shows a toast chosen from detail.state, then posts
 * EmptyMarkerL on RxBus.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;

final class OrderActionSuccessAction implements rx.functions.Action1 {

    private final OrderDetail detail;

    OrderActionSuccessAction(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void call(Object o) {
        OrderDetail detail = this.detail;
        // Uses the same grouping as OrderActionErrorAction. Unpaid maps to cancel success, the
        // four later states map to service success, and other states show nothing. A null state
        // throws.
        switch (detail.state) {
            case "unpaid":
                ToastUtils.showToast(detail, R.string.cancel_order_success);
                break;

            case "paid":
            case "shipping":
            case "completed":
            case "closed":
                ToastUtils.showToast(detail, R.string.order_service_success);
                break;
            default:
                break;
        }
        // Posted after the switch for every state, including unmatched ones, so subscribers are
        // notified even when no toast appears.
        RxBus.getInstance().post(new EmptyMarkerL());
    }
}
