/*
 * Shows the login activity's circular loading indicator, passing true to showCircleLoading, each
 * time it is invoked.
 */
package com.elvetec.yier.view;

import rx.functions.Action0;

final class LoginShowProgressAction implements Action0 {
    private final LoginActivity activity;

    @Override // rx.functions.Action0
    public final void call() {
        activity.showCircleLoading(true);
    }

    LoginShowProgressAction(LoginActivity loginActivity) {
        activity = loginActivity;
    }
}
