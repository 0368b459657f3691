package com.elvetec.yier.view.poi.holder;

import com.elvetec.yier.R;
import com.elvetec.yier.util.event.OrderChangedEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class ConfirmSuccessAction implements Action1 {
    private final OrderShipping shipping;

    /**
     * The result value is ignored. OrderChangedEvent is posted after the toast so its subscribers
     * learn of the change.
     */
    public final void call(Object p1) {
        shipping.activity.showToast(R.string.order_confirm_product_success);
        RxBus.getInstance().post(new OrderChangedEvent());
    }

    ConfirmSuccessAction(OrderShipping holder) {
        this.shipping = holder;
    }
}
