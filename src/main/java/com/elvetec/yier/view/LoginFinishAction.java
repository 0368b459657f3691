/*
 * Closes the login activity whenever the observed stream emits, ignoring the emitted value.
 */
package com.elvetec.yier.view;

import rx.functions.Action1;

final class LoginFinishAction implements Action1 {
    private final LoginActivity activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        activity.finish();
    }

    LoginFinishAction(LoginActivity loginActivity) {
        activity = loginActivity;
    }
}
