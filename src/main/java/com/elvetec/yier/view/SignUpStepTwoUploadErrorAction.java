/*
 * Reacts to a failed avatar upload request by showing a fixed error toast and hiding the loading
 * indicator.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.util.ToastUtils;

import rx.functions.Action1;

final class SignUpStepTwoUploadErrorAction implements Action1 {
    private final SignUpStepTwo activity;
    @Override // rx.functions.Action1
    public final void call(Object obj) {
        ToastUtils.showError(activity, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
        activity.hideLoading();
    }

    SignUpStepTwoUploadErrorAction(SignUpStepTwo signUpStepTwo) {
        activity = signUpStepTwo;
    }
}
