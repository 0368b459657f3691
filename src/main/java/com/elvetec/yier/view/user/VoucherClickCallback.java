/*
 * An RxJava action that casts each emitted value to Voucher and passes it to the activity's
 * showVoucher; null values are dropped.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.usercenter.mode.Voucher;

import rx.functions.Action1;

/**
 * 收到代金券后展示它的回调
 */
final class VoucherClickCallback implements Action1 {
  private final VoucherDetailActivity activity;

  VoucherClickCallback(VoucherDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    Voucher v = (Voucher) o;
    if (v != null) activity.showVoucher(v);
  }
}
