/*
 * Saves the login returned by the first sign-up step, opens step two and closes this screen.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;

import rx.functions.Action1;

final class SignUpStepOneSuccessAction implements Action1 {
    private final SignUpStepOne activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The login is stored with type 0 and the flag false before the next screen is opened.
        UserPrefs.saveLogin((Login) obj, 0, false);
        Navigator.openSignUpStepTwo(activity);
        activity.finish();
    }

    SignUpStepOneSuccessAction(SignUpStepOne signUpStepOne) {
        activity = signUpStepOne;
    }
}
