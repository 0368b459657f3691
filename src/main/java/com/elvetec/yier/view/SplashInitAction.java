/*
 * Sends the splash screen on to home through navigateHome when the stream emits, ignoring the
 * emitted value.
 */
package com.elvetec.yier.view;

import rx.functions.Action1;

final class SplashInitAction implements Action1 {
    private final SplashActivity activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        activity.navigateHome();
    }

    SplashInitAction(SplashActivity splashActivity) {
        activity = splashActivity;
    }
}
