package com.elvetec.yier.view.poi.holder;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class CancelSuccessAction implements Action1 {
    private final OrderUnPay pay;

    /**
     * The result is ignored. The toast uses the holder's item view context, and EmptyMarkerL
     * is posted after it.
     */
    public final void call(Object p1) {
        ToastUtils.showToast(pay.itemView.getContext(), R.string.cancel_order_success);
        RxBus.getInstance().post(new EmptyMarkerL());
    }

    CancelSuccessAction(OrderUnPay unPayHolder) {
        this.pay = unPayHolder;
    }
}
