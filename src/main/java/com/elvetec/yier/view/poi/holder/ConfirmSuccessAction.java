package com.elvetec.yier.view.poi.holder;

import com.elvetec.yier.R;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class ConfirmSuccessAction implements Action1 {
    private final OrderShipping shipping;

    /**
     * The result value is ignored. EmptyMarkerL is posted after the toast so its subscribers
     * learn of the change.
     */
    public final void call(Object p1) {
        shipping.activity.showShortToastRes(R.string.order_confirm_product_success);
        RxBus.getInstance().post(new EmptyMarkerL());
    }

    ConfirmSuccessAction(OrderShipping holder) {
        this.shipping = holder;
    }
}
