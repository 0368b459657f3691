/*
 * Error handler for the first sign-up step's requests, which either toasts on the activity or
 * hands the error to it.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.util.ToastUtils;

import rx.functions.Action1;

/**
 * ApiException failures show their server message. Any other error goes to handleError.
 */
final class SignUpStepOneErrorAction implements Action1 {
    private final SignUpStepOne activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof ApiException) {
            // The toast text comes from the exception's message field.
            ToastUtils.showError(activity, ((ApiException) th).message);
        } else {
            activity.handleError(th);
        }
    }

    SignUpStepOneErrorAction(SignUpStepOne signUpStepOne) {
        activity = signUpStepOne;
    }
}
