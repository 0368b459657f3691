/*
 * Handles a successful phone login: hides the loader and saves the login with type 0 before
 * deciding whether to stay on the screen.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.util.UserPrefs;

import rx.functions.Action1;

final class LoginSuccessAction implements Action1 {
    private final LoginActivity activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Login login = (Login) obj;
        activity.hideLoading();
        UserPrefs.saveLogin(login, 0);
        // When sign-up is still required, the screen stays open and a captcha is requested for the
        // number in the phone field. That subscription is registered with the activity.
        if (login.isSignupRequired) {
            activity.addSubscription(ApiClient.subscribeResult(ApiClient.getUserService().captcha(activity.mEtNumber.getText().toString()), LoginActivity::logClickApiError, LoginActivity::logClickError));
            return;
        }
        // Otherwise a success toast is shown and the activity closes.
        activity.showShortToastRes(R.string.login_success);
        activity.finish();
    }

    LoginSuccessAction(LoginActivity loginActivity) {
        activity = loginActivity;
    }
}
