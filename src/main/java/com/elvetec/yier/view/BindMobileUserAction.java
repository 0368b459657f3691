/*
 * Receives the user returned by the profile update, stores it, attaches it to the pending login,
 * posts that login on the event bus and closes the bind screen.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class BindMobileUserAction implements Action1 {
    private final BindMobileActivity activity;
    private final Login login;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        User user = (User) obj;
        // The login type is set before saveUser, so the stored user carries it.
        user.type = activity.loginType;
        UserPrefs.saveUser(user, false);
        ToastUtils.showSuccess(activity, "\u7ed1\u5b9a\u6210\u529f\uff01");
        login.user = user;
        // LoginActivity's pending result code is read when the event is posted, not when this
        // action is built.
        RxBus.getInstance().post(new LoginEvent(login, LoginActivity.sPendingResultCode));
        activity.finish();
    }

    BindMobileUserAction(BindMobileActivity bindMobileActivity, Login login) {
        activity = bindMobileActivity;
        this.login = login;
    }
}
