/*
 * Runnable for showSystemSettings that opens the location settings screen through Navigator using
 * the bridge's activity.
 */
package com.elvetec.yier.jsbridge;

import com.elvetec.yier.util.Navigator;

final class OpenSettingsTask implements Runnable {

  private final ShareJsInterface bridge;

  OpenSettingsTask(ShareJsInterface bridge) {
    this.bridge = bridge;
  }

  @Override public final void run() {
    Navigator.openLocationSettings(bridge.activity);
  }
}
