package com.elvetec.yier.view.home;

import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.f_2;

/**
 * Payment SDK init callbacks. None of them touches the activity.
 */
final class HomeSdkInitListener implements SdkInitLister {
    final HomeActivity activity;

    HomeSdkInitListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void initStart() {
        // Each stage passes only a tag and the stage name to f_2.e.
        f_2.e("EvdeTraSDK", "initStart: ");
    }

    @Override
    public final void initSucess() {
        f_2.e("EvdeTraSDK", "initSucess: ");
    }

    @Override
    public final void initFail() {
        f_2.e("EvdeTraSDK", "initFail: ");
    }
}
