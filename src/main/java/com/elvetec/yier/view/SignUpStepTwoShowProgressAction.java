/*
 * Shows the second sign-up step's circular loading indicator, passing true, each time it is
 * invoked.
 */
package com.elvetec.yier.view;

import rx.functions.Action0;

final class SignUpStepTwoShowProgressAction implements Action0 {
    private final SignUpStepTwo activity;

    @Override // rx.functions.Action0
    public final void call() {
        activity.showCircleLoading(true);
    }

    SignUpStepTwoShowProgressAction(SignUpStepTwo signUpStepTwo) {
        activity = signUpStepTwo;
    }
}
