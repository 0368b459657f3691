/*
 * Screen for resetting a password by phone: the user requests a verification code, then submits
 * the code together with a new password. Validation enables the code button from the phone field
 * alone, and the finish button from phone, code and password together. Both requests go through
 * the user service and are added as subscriptions of this activity.
 */
package com.elvetec.yier.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.widget.CountdownButton;
import com.elvetec.yier.view.widget.ThemeCheckBox;

public class ForgetPassActivity extends SupportActivity {
    @BindView(R.id.et_password) EditText mPassword;
    @BindView(R.id.et_number) EditText mEtNumber;
    @BindView(R.id.et_code) EditText mEtCode;
    @BindView(R.id.rb_visible) ThemeCheckBox mRadioButton;
    @BindView(R.id.bt_code) CountdownButton mBtCode;
    @BindView(R.id.bt_finish) Button mBtFinish;

    @Override public final int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String prePhone = getIntent().getStringExtra("PHONE");
        mRadioButton.setOnCheckedChangeListener(new ForgetPassVisibilityListener(this));
        ViewTextHelper.bindValidation(mBtCode, mEtNumber);
        ViewTextHelper.bindValidation(mBtFinish, mEtNumber, mEtCode, mPassword);
        // A phone number passed in the PHONE extra is filled in and the field is locked; a null or
        // empty extra leaves the field editable.
        if (!TextUtils.isEmpty(prePhone)) {
            mEtNumber.setText(prePhone);
            mEtNumber.setEnabled(false);
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.bt_code, R.id.bt_finish}) public void click(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.bt_finish:
                phone = mEtNumber.getText().toString();
                String inputCode = mEtCode.getText().toString();
                String inputNew = mPassword.getText().toString();
                // The new password, phone and code are passed to buildResetPasswordParams in that
                // order; failures go to the activity's handleError.
                addSubscription(ApiClient.subscribeResult(ApiClient.getUserService().updatePass(
                        UserPrefs.buildResetPasswordParams(inputNew, phone, inputCode)),
                        new PasswordUpdatedCallback(this), this::handleError));
                break;
            case R.id.bt_code:
                phone = mEtNumber.getText().toString();
                addSubscription(ApiClient.subscribeResult(ApiClient.getUserService().captcha(phone),
                        new CodeSentCallback(this), new BusyToastCallback(this)));
                break;
        }
    }
}
