/*
 * Logs a failed second-step request under the activity's TAG and passes the throwable to
 * ErrorHandler together with the activity.
 */
package com.elvetec.yier.view;

import android.util.Log;

import com.elvetec.yier.util.ErrorHandler;

import rx.functions.Action1;

final class SignUpStepTwoErrorAction implements Action1 {
    private final SignUpStepTwo activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e(activity.TAG, "click: ", th);
        ErrorHandler.handle(activity, th);
    }

    SignUpStepTwoErrorAction(SignUpStepTwo signUpStepTwo) {
        activity = signUpStepTwo;
    }
}
