/*
 * Base for the JavaScript bridge objects, each holding a WebView, its activity and a map of
 * pending requests. Subclasses put a parsed BaseParameter into callbacks when a request arrives.
 * Later they call sendResult or sendError with a method name. Every pending entry whose method
 * field matches is answered through JsBridge.callJsWithArg and removed.
 */
package com.elvetec.yier.jsbridge;

import android.content.Intent;
import android.text.TextUtils;

import com.elvetec.yier.api.BaseResponse;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.bridge.param.BaseParameter;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsBridgeHandler {

  public WebView mWeb;
  public SupportActivity activity;
  /**
   * Pending requests keyed by BaseParameter.id; a second request with the same id replaces the
   * first.
   */
  HashMap<String, BaseParameter> callbacks;

  public JsBridgeHandler(WebView web, SupportActivity activity) {
    this.mWeb = web;
    this.activity = activity;
    this.callbacks = new HashMap<>();
  }

  public void onActivityResult(int requestCode, Intent data) {

  }

  public final <T> void sendResult(T result, String method) {
    if (callbacks != null) {
      Iterator<Map.Entry<String, BaseParameter>> it = callbacks.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<String, BaseParameter> entry = it.next();
        String m = entry.getValue().method;
        if (TextUtils.equals(m, method)) {
          // A BaseResponse goes as JSON in the second argument, any other non-null result as JSON
          // in the fourth, and null in neither.
          if (result instanceof BaseResponse) {
            String json = new Gson().toJson(result);
            JsBridge.callJsWithArg(mWeb, json, entry.getKey(), null);
          } else if (result == null) {
            JsBridge.callJsWithArg(mWeb, null, entry.getKey(), null);
          } else {
            String args = new Gson().toJson(result);
            JsBridge.callJsWithArg(mWeb, null, entry.getKey(), args);
          }
          // Removed through the iterator so the loop can continue; each matching entry is answered
          // exactly once.
          it.remove();
        }
      }
    }
  }

  public final void sendError(Throwable e, String method) {
    e.printStackTrace();
    BaseResponse response = new BaseResponse();
    // An ApiException supplies both message and code; other throwables set only msg, leaving code
    // as BaseResponse initialises it.
    if (e instanceof ApiException) {
      response.msg = ((ApiException) e).message;
      response.code = ((ApiException) e).code;
    } else {
      response.msg = e.getMessage();
    }
    sendResult(response, method);
  }

}
