/*
 * An RxJava action that receives a list of shop names and shows them in the activity's mShops
 * text.
 */
package com.elvetec.yier.view.user;

import android.text.TextUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 展示门店名称的回调
 */
final class ShopNamesCallback implements Action1 {
  private final VoucherDetailActivity activity;

  ShopNamesCallback(VoucherDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    // Joins with “、”, so ["A", "B"] becomes "A、B"; an empty list leaves nothing after the “适用门店：”
    // label.
    String textShop = TextUtils.join("、", (List<String>) o);
    activity.mShops.setText(String.format("适用门店：%s", textShop));
  }
}
