/*
 * Rx action that ignores its argument and starts the countdown on BindMobileActivity's code
 * button.
 */
package com.elvetec.yier.view;

import rx.functions.Action1;

final class CountdownResetAction implements Action1 {
	private final BindMobileActivity activity;

	@Override
	public final void call(Object o) {
		activity.mBtCode.startCountdown();
	}

	CountdownResetAction(BindMobileActivity activity) {
		this.activity = activity;
	}
}
