/*
 * Success callback after a password change. In this order, it shows a toast, clears the stored
 * login with UserPrefs.logout, opens the login screen and finishes ForgetPassActivity.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.R;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;

import rx.functions.Action1;

final class PasswordUpdatedCallback implements Action1 {
	private final ForgetPassActivity activity;

	@Override
	public final void call(Object o) {
		ForgetPassActivity activity = this.activity;
		activity.showShortToastRes(R.string.update_pass_success);
		UserPrefs.logout();
		Navigator.openLogin(activity);
		activity.finishSelf();
	}

	PasswordUpdatedCallback(ForgetPassActivity activity) {
		this.activity = activity;
	}
}
