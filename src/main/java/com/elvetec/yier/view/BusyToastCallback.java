/*
 * Rx callback for ForgetPassActivity that ignores its argument and shows the busy-try-later string
 * resource as a toast through ToastUtils.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;

import rx.functions.Action1;

final class BusyToastCallback implements Action1 {
	private final ForgetPassActivity activity;

	@Override
	public final void call(Object o) {
		ForgetPassActivity activity = this.activity;
		ToastUtils.show(activity, activity.getString(R.string.busy_try_later));
	}

	BusyToastCallback(ForgetPassActivity activity) {
		this.activity = activity;
	}
}
