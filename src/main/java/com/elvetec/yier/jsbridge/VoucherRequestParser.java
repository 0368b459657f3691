/*
 * Parses the redeemVoucher argument into a CodeParameter, whose code drives the detail fetch and
 * whose id keys the pending reply.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.bridge.param.CodeParameter;

import rx.functions.Func1;

final class VoucherRequestParser implements Func1<String, CodeParameter> {

  static final Func1<String, CodeParameter> PARSER = new VoucherRequestParser();

  private VoucherRequestParser() {
  }

  @Override public final CodeParameter call(String s) {
    return JsBridge.fromJson(CodeParameter.class, s);
  }
}
