/*
 * Runnable posted by showSharePanel that calls showShareDialog on the bridge's activity.
 */
package com.elvetec.yier.jsbridge;

final class SharePanelTask implements Runnable {

  private final ShareJsInterface bridge;

  SharePanelTask(ShareJsInterface bridge) {
    this.bridge = bridge;
  }

  @Override public final void run() {
    bridge.activity.showShareDialog();
  }
}
