/*
 * Failure handler for the bind-mobile profile update. It ignores the error object, saves the login
 * captured at construction under the activity's login type, shows a fixed success toast and closes
 * the activity.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.UserPrefs;

import rx.functions.Action1;

final class BindMobileSuccessAction implements Action1 {
    private final BindMobileActivity activity;
    private final Login login;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The callback argument is the error, so the saved login comes from the field.
        UserPrefs.saveLogin(login, activity.loginType);
        ToastUtils.showSuccess(activity, "\u7ed1\u5b9a\u6210\u529f\uff01");
        activity.finish();
    }

    BindMobileSuccessAction(BindMobileActivity bindMobileActivity, Login login) {
        activity = bindMobileActivity;
        this.login = login;
    }
}
