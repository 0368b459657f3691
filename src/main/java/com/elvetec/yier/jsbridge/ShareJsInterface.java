/*
 * Share bridge with three entry points. setShareInfo stores the parsed ShareParameter,
 * showSharePanel asks the activity to show its share dialog, and showSystemSettings opens location
 * settings. Each first checks the WebView URL with JsBridge.isTrustedUrl and only logs when it is
 * rejected. None of them reply through sendResult.
 */
package com.elvetec.yier.jsbridge;

import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.bridge.param.ShareParameter;
import com.tencent.smtt.sdk.WebView;

/**
 * 分享
 */
public class ShareJsInterface extends JsBridgeHandler {

  private static final String TAG = ShareJsInterface.class.getSimpleName();

  /**
   * Overwritten by each accepted setShareInfo call, so the last one wins.
   */
  public ShareParameter shareInfo;

  public ShareJsInterface(WebView web, @Nullable SupportActivity activity) {
    super(web, activity);
  }

  @JavascriptInterface public void setShareInfo(String args) {
    if (!JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Log.e(TAG, "url 非法: " + mWeb.getUrl());
    } else {
      shareInfo = JsBridge.fromJson(ShareParameter.class, args);
    }
  }

  @JavascriptInterface public void showSharePanel(String args) {
    if (!JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Log.e(TAG, "url 非法: " + mWeb.getUrl());
    } else if (activity != null) {
      activity.runOnUiThread(new SharePanelTask(this));
    }
  }

  @JavascriptInterface public void showSystemSettings(String args){
    if (!JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Log.e(TAG, "url 非法: " + mWeb.getUrl());
    } else {
      activity.runOnUiThread(new OpenSettingsTask(this));
    }
  }
}
