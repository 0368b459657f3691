/*
 * Chrome client that passes console messages to the default WebChromeClient handling unchanged.
 */
package com.prilania.cysdk.web.client;

import android.webkit.WebChromeClient;

public final class ConsoleWebChromeClient extends WebChromeClient {
  @Override
  public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
    super.onConsoleMessage(message, lineNumber, sourceID);
  }
}
