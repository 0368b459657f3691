/*
 * Receives the SDK's initialization callbacks and writes one log line per stage (start, success or
 * failure) under a fixed tag.
 */
package com.elvetec.yier.view.home;

import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.LogUtil;

final class HomeSdkInitListener implements SdkInitLister {
    final HomeActivity activity;

    HomeSdkInitListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void initStart() {
        // Each stage passes only a tag and the stage name to LogUtil.logError.
        LogUtil.logError("EvdeTraSDK", "initStart: ");
    }

    @Override
    public final void initSucess() {
        LogUtil.logError("EvdeTraSDK", "initSucess: ");
    }

    @Override
    public final void initFail() {
        LogUtil.logError("EvdeTraSDK", "initFail: ");
    }
}
