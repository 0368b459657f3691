/*
 * First sign-up screen: the user enters a phone number, requests a verification code, sets a
 * password and submits all three to create an account. Input validation is bound to the two
 * buttons when the screen is created, and one click handler sends each button's request through
 * addSubscription with its own success and error actions.
 */
package com.elvetec.yier.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.widget.CountdownButton;
import com.elvetec.yier.view.widget.ThemeCheckBox;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SignUpStepOne extends SupportActivity {
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.rb_visible)
    ThemeCheckBox mRadioButton;
    @BindView(R.id.bt_next)
    Button mBtNext;
    @BindView(R.id.bt_code)
    CountdownButton mBtCode;


    @Override public void onCreate(@Nullable final Bundle savedInstanceState) {

        // The bound views are used right after this call, so the @BindView fields must already be
        // bound when super.onCreate returns.
        super.onCreate(savedInstanceState);

        // 隐藏密码
        mRadioButton.setOnCheckedChangeListener(new SignUpPasswordVisibilityListener(this));

        // The next button is linked to all three inputs, and the code button only to the number
        // field.
        ViewTextHelper.bindValidation(mBtNext, mEtCode, mEtNumber, mPassword);
        ViewTextHelper.bindValidation(mBtCode, mEtNumber);
    }


    @OnClick({R.id.bt_code, R.id.bt_next, R.id.tv_agreement}) public void click(final View view) {

        // All three fields are read on every click, even for the agreement link, where the values
        // go unused.
        String phoneNumber = mEtNumber.getText().toString();
        String code = mEtCode.getText().toString();
        String password = mPassword.getText().toString();

        switch (view.getId()) {
        // concat subscribes to the captcha request only after the sign-up check completes, so a
        // failed check goes to handleError and no code is requested. Emitted values are ignored;
        // the success action runs on completion, on the main thread.
        case R.id.bt_code:
            // 请求验证码
            addSubscription(Observable.concat(
                    ApiClient.handleResponse(ApiClient.getUserService().signUpCheck(phoneNumber)),
                    ApiClient.handleResponse(ApiClient.getUserService().captcha(phoneNumber)))
                                      .observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
                            }, this::handleError, new SignUpStepOneSendCodeSuccessAction(this)));
            break;
        // Sign-up uses the same parameter builder as mobile/password login, here filled with the
        // password, number and entered code.
        case R.id.bt_next:

            // 请求注册
            addSubscription(ApiClient.subscribeResult(ApiClient.getUserService()
                                                               .signup(UserPrefs
                                                                               .buildMobilePasswordLoginParams(password,
                                                                                                               phoneNumber,
                                                                                                               code)),
                                                      new SignUpStepOneSuccessAction(this),
                                                      new SignUpStepOneErrorAction(this)));

            break;
        case R.id.tv_agreement:
            Navigator.openAgreement(this);
            break;
        default:
            break;
        } // end of switch
    }


    @Override public final int getLayoutId() {

        return (R.layout.fragment_signup_fir);
    }

    /**
     * The no-op that SignUpStepOneDismissAction runs.
     */
    static void doNothing() {
    }

}
