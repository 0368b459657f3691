/*
 * An RxJava action that ignores the value it receives and sets the activity's mShops text to
 * “适用门店：--”.
 */
package com.elvetec.yier.view.user;

import rx.functions.Action1;

/**
 * 显示“适用门店：--”的回调
 */
final class ShopEmptyCallback implements Action1 {
  private final VoucherDetailActivity activity;

  ShopEmptyCallback(VoucherDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    activity.mShops.setText("适用门店：--");
  }

}
