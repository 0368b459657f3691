/*
 * Handles the server's answer to a third-party login. The login is saved under the third-party
 * type only when it has both a token and a user. A response that still requires sign-up opens the
 * bind-mobile screen with the original request params, type and user.
 */
package com.elvetec.yier.view;

import android.text.TextUtils;

import com.elvetec.yier.R;
import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;

import java.util.HashMap;

import rx.functions.Action1;

final class LoginThirdPartyLoginAction implements Action1 {
    private final LoginActivity.AuthListener authListener;
    private final int type;
    private final HashMap params;
    private final User user;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Login login = (Login) obj;
        // A partial login, such as one with an empty token or a null user, is not saved.
        if (!TextUtils.isEmpty(login.accessToken) && login.user != null) {
            UserPrefs.saveLogin(login, type);
        }
        if (login.isSignupRequired) {
            Navigator.openBindMobile(authListener.activity, params, type, user);
        } else {
            // With no sign-up pending, the activity shows a success toast and closes.
            authListener.activity.showShortToastRes(R.string.login_success);
            authListener.activity.finish();
        }
    }

    LoginThirdPartyLoginAction(LoginActivity.AuthListener loginActivity$1, int i, HashMap hashMap, User user) {
        authListener = loginActivity$1;
        type = i;
        params = hashMap;
        this.user = user;
    }
}
