/*
 * Parses the requestLogin argument into a BaseParameter; the shared PARSER is the map step whose
 * output LoginSuccessCallback registers.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.bridge.param.BaseParameter;

import rx.functions.Func1;

final class LoginRequestParser implements Func1<String, BaseParameter> {

  static final Func1<String, BaseParameter> PARSER = new LoginRequestParser();

  private LoginRequestParser() {
  }

  @Override
  public final BaseParameter call(String s) {
    return JsBridge.fromJson(BaseParameter.class, s);
  }
}
