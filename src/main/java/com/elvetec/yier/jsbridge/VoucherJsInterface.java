/*
 * Voucher bridge: redeemVoucher parses a code, registers the request, fetches the voucher detail
 * and opens its screen, handing the subscription to the activity. The page is answered later in
 * onActivityResult with the returned voucher's status, or by VoucherErrorCallback if the fetch
 * fails.
 */
package com.elvetec.yier.jsbridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.JsBridge;
import com.tencent.smtt.sdk.WebView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 优惠券
 */
public final class VoucherJsInterface extends JsBridgeHandler {

  public VoucherJsInterface(WebView web, SupportActivity activity) {
    super(web, activity);
  }

  @JavascriptInterface public final void redeemVoucher(String args) {
    if (JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Subscription subscription = Observable.just(args)
          .map(VoucherRequestParser.PARSER)
          .flatMap(new VoucherDetailFetcher(this))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new VoucherSuccessCallback(this),
              new VoucherErrorCallback(this));
      activity.addSubscription(subscription);
    } else {
      new StringBuilder("url 非法: ").append(mWeb.getUrl());
    }
  }

  /**
   * requestCode is not checked, so any result reaching this handler answers every pending
   * redeemVoucher call.
   */
  @Override public final void onActivityResult(int requestCode, Intent data) {
    Voucher voucher = data != null ? data.getParcelableExtra("Voucher") : null;
    // With no result intent or no voucher extra, every pending redeemVoucher callback is answered
    // with null.
    Object o = voucher == null ? null : voucher.status;
    // A non-null status is not a BaseResponse, so it is sent as fourth-argument JSON.
    sendResult(o, "redeemVoucher");
  }
}
