/*
 * Exposes canGetLocation and getLocation to page JavaScript. Each checks the WebView's current URL
 * with JsBridge.isTrustedUrl and, when it is accepted, runs a task with the raw argument string on
 * the UI thread; otherwise it only logs.
 */
package com.elvetec.yier.jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.amap.api.location.AMapLocationClient;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.JsBridge;
import com.tencent.smtt.sdk.WebView;

/**
 * 定位
 */
public final class LocationJsInterface extends JsBridgeHandler {

  /**
   * Holds the most recent client; LocationSubscribe releases it before creating and starting the
   * next one.
   */
  public AMapLocationClient locationClient;

  public LocationJsInterface(WebView web, SupportActivity activity) {
    super(web, activity);
  }

  /**
   * 将定位权限及定位功能是否打开两种情况一起提供给H5
   */
  @JavascriptInterface public final void canGetLocation(final String args) {
    if (!JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Log.e("LocationInterface", "url 非法: " + mWeb.getUrl());
    } else {
      activity.runOnUiThread(new LocationPermissionTask(this, args));
    }
  }

  @JavascriptInterface public final void getLocation(String args) {
    if (!JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Log.e("LocationInterface", "url 非法: " + mWeb.getUrl());
    } else {
      activity.runOnUiThread(new LocationFetchTask(this, args));
    }
  }
}
