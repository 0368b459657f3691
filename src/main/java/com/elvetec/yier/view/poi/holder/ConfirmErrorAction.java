/*
 * Error callback for the order-complete request that ignores the error value and shows a short
 * failure toast through the holder's activity.
 */
package com.elvetec.yier.view.poi.holder;

import com.elvetec.yier.R;

import rx.functions.Action1;

final class ConfirmErrorAction implements Action1 {
    private final OrderShipping shipping;

    public final void call(Object p1) {
        shipping.activity.showShortToastRes(R.string.order_confirm_product_error);
    }

    ConfirmErrorAction(OrderShipping holder) {
        this.shipping = holder;
    }
}
