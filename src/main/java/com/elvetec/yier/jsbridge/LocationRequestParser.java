/*
 * Parses the getLocation argument string into a BaseParameter. LocationFetchTask uses the shared
 * PARSER as its first map step, after permission is granted.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.bridge.param.BaseParameter;

import rx.functions.Func1;

final class LocationRequestParser implements Func1<String, BaseParameter> {

  static final Func1<String, BaseParameter> PARSER = new LocationRequestParser();

  private LocationRequestParser() {
  }

  @Override
  public final BaseParameter call(String s) {
    return JsBridge.fromJson(BaseParameter.class, s);
  }
}
