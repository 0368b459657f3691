package com.prilania.cysdk.web;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.web.bridge.WebContext;
import com.prilania.cysdk.web.client.ConsoleWebChromeClient;
import com.prilania.cysdk.web.client.JsBridgeWebViewClient;

public final class AdSkipLoader {

  private static boolean initialized = false;
  private static WebContext webHelper;
  /**
   * The page address is passed through SdkConfig.at before use.
   */
  public static String url = SdkConfig.at("https://sdkstatic.example/adskip/aid_getter.html");

  public static void init(Context context) {
    if (!initialized) {
      webHelper = new WebContext(context);
      try {
        // 在页面中加入一个隐藏的 WebView，页面通过 cysdk:// 链接回传取到的值
        WebView webview = new WebView(webHelper.context);
        webview.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        webview.setVisibility(View.GONE);
        // The context must be an Activity; any other context makes this cast throw, and the catch
        // reports it as an error.
        ViewGroup content = (ViewGroup) ((Activity) webHelper.context)
                .findViewById(android.R.id.content);
        content.addView(webview, content.getChildCount());
        Context c = webHelper.context;
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String cachePath = c.getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(cachePath);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.loadUrl(url);
        webview.setWebViewClient(new JsBridgeWebViewClient(webHelper.new WebCallbackImpl()));
        webview.setWebChromeClient(new ConsoleWebChromeClient());
      } catch (final Exception e) {
        SdkConfig.getInstance().reportError();
      }
      // Set even after a failure, so a later call with a different activity does not retry.
      initialized = true;
    }
  }

}
