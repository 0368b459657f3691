/*
 * Shows the order-cancel error toast, using the context of the given OrderUnPay holder's item
 * view, whenever the cancel stream fails.
 */
package com.elvetec.yier.view.poi.holder;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;

import rx.functions.Action1;

final class CancelOrderErrorAction implements Action1<Throwable> {
  private final OrderUnPay pay;

  @Override public final void call(Throwable throwable) {
    ToastUtils.showToast(pay.itemView.getContext(), R.string.order_cancel_error);
  }

  CancelOrderErrorAction(OrderUnPay pay) {
    this.pay = pay;
  }
}
