/*
 * Error handler for redeemVoucher; sendError turns the throwable into a BaseResponse for pending
 * redeemVoucher calls.
 */
package com.elvetec.yier.jsbridge;

import rx.functions.Action1;

final class VoucherErrorCallback implements Action1<Throwable> {

  private final VoucherJsInterface voucherInterface;

  VoucherErrorCallback(VoucherJsInterface voucherInterface) {
    this.voucherInterface = voucherInterface;
  }

  @Override public final void call(Throwable throwable) {
    voucherInterface.sendError(throwable, "redeemVoucher");
  }
}
