/*
 * Completes sign-up once the profile request returns a user. The user is stored, wrapped in a new
 * login together with the saved token, and posted with the pending result code. The activity is
 * then notified and closed.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class SignUpStepTwoSuccessAction implements Action1 {
    private final SignUpStepTwo activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        User user = (User) obj;
        UserPrefs.saveUser(user, false);
        Login login = new Login();
        login.user = user;
        // The token is read from the saved prefs, because the emitted value carries only the user.
        login.accessToken = UserPrefs.getToken();
        RxBus.getInstance().post(new LoginEvent(login, LoginActivity.sPendingResultCode));
        activity.onSignUpFinished();
        activity.finish();
    }

    SignUpStepTwoSuccessAction(SignUpStepTwo signUpStepTwo) {
        activity = signUpStepTwo;
    }
}
