/*
 * Handles the login result returned after a mobile number is bound. When the activity holds a
 * pending profile and the account is new, the token is stored first and then a profile update is
 * sent. BindMobileUserAction takes the returned user, and BindMobileSuccessAction is the failure
 * handler. In every other case the login is saved under the activity's login type, a fixed success
 * toast is shown and the screen closes.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.UserPrefs;

import rx.functions.Action1;

final class BindMobileSubmitAction implements Action1 {
    private final BindMobileActivity activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Login login = (Login) obj;
        if (activity.profile != null && login.isNew) {
            UserPrefs.saveToken(login.accessToken);
            // The third handler passed to subscribeResult is the failure slot, the same slot that
            // receives Throwable::printStackTrace elsewhere. So a failed profile update still
            // saves the login and closes the screen.
            ApiClient.subscribeResult(ApiClient.getUserService()
                    .updateProfile(UserPrefs.buildProfileParams(activity.profile.alias, activity.profile.avatar, activity.profile.gender,
                    activity.profile.birthday)), new BindMobileUserAction(activity, login), new BindMobileSuccessAction(activity, login));
        } else {
            UserPrefs.saveLogin(login, activity.loginType);
            ToastUtils.showSuccess(activity, "\u7ed1\u5b9a\u6210\u529f\uff01");
            activity.finish();
        }
    }

    BindMobileSubmitAction(BindMobileActivity bindMobileActivity) {
        activity = bindMobileActivity;
    }
}
