/*
 * FlatMap step of redeemVoucher. It stores the parsed CodeParameter in callbacks under its id,
 * then requests the voucher detail for its code through ApiClient.handleResponse.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.bridge.param.CodeParameter;

import rx.Observable;
import rx.functions.Func1;

final class VoucherDetailFetcher implements Func1<CodeParameter, Observable<Voucher>> {

  private final VoucherJsInterface voucherInterface;

  VoucherDetailFetcher(VoucherJsInterface voucherInterface) {
    this.voucherInterface = voucherInterface;
  }

  @Override public final Observable<Voucher> call(CodeParameter codeParameter) {
    voucherInterface.callbacks.put(codeParameter.id, codeParameter);
    return ApiClient.handleResponse(ApiClient.getUserService().voucherDetail(codeParameter.code));
  }
}
