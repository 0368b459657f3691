/*
 * Error callback for the order-completion request. It ignores the error object and only shows a
 * short toast with the order_confirm_product_error text.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.R;

final class ConfirmProductErrorAction implements rx.functions.Action1 {

    private final OrderDetail detail;

    ConfirmProductErrorAction(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void call(Object o) {
        detail.showShortToastRes(R.string.order_confirm_product_error);
    }
}
