/*
 * Rx callback for ForgetPassActivity that ignores its argument, shows a short success toast for
 * the sent code, then starts the countdown on the code button.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.R;

import rx.functions.Action1;

final class CodeSentCallback implements Action1 {
	private final ForgetPassActivity activity;

	@Override
	public final void call(Object o) {
		ForgetPassActivity activity = this.activity;
		activity.showShortToastRes(R.string.get_code_success);
		activity.mBtCode.startCountdown();
	}

	CodeSentCallback(ForgetPassActivity activity) {
		this.activity = activity;
	}
}
