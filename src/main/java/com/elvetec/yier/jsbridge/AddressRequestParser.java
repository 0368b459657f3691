/*
 * Parses the getShippingAddress argument string into a BaseParameter with JsBridge.fromJson. The
 * single shared PARSER instance is the first map step of that chain.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.bridge.param.BaseParameter;

import rx.functions.Func1;

final class AddressRequestParser implements Func1<String, BaseParameter> {

  static final Func1<String, BaseParameter> PARSER = new AddressRequestParser();

  private AddressRequestParser() {
  }

  @Override
  public final BaseParameter call(String s) {
    return JsBridge.fromJson(BaseParameter.class, s);
  }
}
