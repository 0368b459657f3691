package com.prilania.cysdk.web.client;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilania.cysdk.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridgeWebViewClient extends WebViewClient {
  private WebCallback callback;

  public JsBridgeWebViewClient(WebCallback client) {
    this.callback = client;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
    String param;
    if (!StringUtils.isEmpty(url) && url.contains("cysdk://")) {
      // "://" 之后是 URL 编码的 JSON，取其中的 va 字段
      param = url.substring(url.indexOf("://") + 3);
      // A bad encoding or JSON without va is only printed, and the callback is not called.
      try {
        String re = URLDecoder.decode(param, "UTF-8");
        JSONObject json = new JSONObject(re);
        String rs = json.getString("va");
        if (this.callback != null) {
          this.callback.onValue(rs);
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // Returns the default WebViewClient result for every URL, cysdk ones included, so this method
    // never itself reports the load as handled.
    return super.shouldOverrideUrlLoading(view, url);
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
  }
}
