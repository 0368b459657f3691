/*
 * Runs when a verification code request completes: shows a success toast, then starts the code
 * button's countdown.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.R;

import rx.functions.Action0;

final class SignUpStepOneSendCodeSuccessAction implements Action0 {
    private final SignUpStepOne activity;

    @Override // rx.functions.Action0
    public final void call() {
        activity.showShortToastRes(R.string.get_code_success);
        activity.mBtCode.startCountdown();
    }

    SignUpStepOneSendCodeSuccessAction(SignUpStepOne signUpStepOne) {
        activity = signUpStepOne;
    }
}
