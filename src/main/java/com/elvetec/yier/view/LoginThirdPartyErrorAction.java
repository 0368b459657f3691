/*
 * Passes a failed third-party login request to the login activity's handleError, reaching the
 * activity through the held auth listener.
 */
package com.elvetec.yier.view;

import rx.functions.Action1;

final class LoginThirdPartyErrorAction implements Action1 {
    private final LoginActivity.AuthListener authListener;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        authListener.activity.handleError((Throwable) obj);
    }

    LoginThirdPartyErrorAction(LoginActivity.AuthListener loginActivity$1) {
        authListener = loginActivity$1;
    }
}
