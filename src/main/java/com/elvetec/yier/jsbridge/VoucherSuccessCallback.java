/*
 * Success handler for redeemVoucher that opens the detail screen for a non-null voucher and sends
 * nothing to the page. A null voucher is ignored.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.util.Navigator;

import rx.functions.Action1;

final class VoucherSuccessCallback implements Action1<Voucher> {

  private final VoucherJsInterface voucherInterface;

  VoucherSuccessCallback(VoucherJsInterface voucherInterface) {
    this.voucherInterface = voucherInterface;
  }

  @Override public final void call(Voucher voucher) {
    if (voucher != null) {
      Navigator.openVoucherDetail(voucherInterface.activity, voucher);
    }
  }
}
