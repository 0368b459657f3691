/*
 * Stateless handler whose single shared INSTANCE ignores its value and calls
 * SplashActivity.doNothing.
 */
package com.elvetec.yier.view;

import rx.functions.Action1;

final class SplashNoopAction implements Action1 {
    static final Action1 INSTANCE = new SplashNoopAction();

    private SplashNoopAction() {
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        SplashActivity.doNothing();
    }
}
