/*
 * Lets a user bind a mobile number. One button asks the user service for a captcha for the typed
 * number. The other sends a signup built from the parameters passed in by the launching intent
 * plus the number and captcha. Each button is enabled only while its fields pass ViewTextHelper's
 * validation. Both requests go through ApiClient.subscribeResult, are registered with
 * addSubscription, and send failures to handleError.
 */
package com.elvetec.yier.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.widget.CountdownButton;

import java.util.HashMap;

public class BindMobileActivity extends SupportActivity {

    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_code)
    CountdownButton mBtCode;
    @BindView(R.id.bt_bind)
    Button mBtBind;

    private HashMap<String, String> params;

    int loginType;

    User profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras holding a string map under "value"; that map is
        // later merged with the number and code into the signup parameters.
        params = (HashMap<String, String>) getIntent().getExtras().get("value");
        // loginType is 2 when the intent has no "type" extra; profile is null when there is no
        // "user" extra.
        loginType = getIntent().getIntExtra("type", 2);
        profile = getIntent().getParcelableExtra("user");
        // The code button depends only on the number field, while the bind button needs both the
        // number and the code.
        ViewTextHelper.bindValidation(mBtCode, mEtNumber);
        ViewTextHelper.bindValidation(mBtBind, mEtNumber, mEtCode);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @OnClick({R.id.bt_code, R.id.bt_bind})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_code:
                String mobile = mEtNumber.getText().toString();
                addSubscription(ApiClient.subscribeResult(
                        ApiClient.getUserService().captcha(mobile),
                        new CountdownResetAction(this),
                        this::handleError));
                break;
            case R.id.bt_bind:
                // Reuses the mobile variable declared in the bt_code case, since both cases share
                // one switch scope.
                mobile = mEtNumber.getText().toString();
                String code = mEtCode.getText().toString();
                // With an empty parameter map the bind click sends nothing and gives no feedback.
                if (!params.isEmpty()) {
                    addSubscription(ApiClient.subscribeResult(
                            ApiClient.getUserService().signup(UserPrefs.buildMobileCaptchaParams(params, mobile, code)),
                            new BindMobileSubmitAction(this),
                            this::handleError));
                }
                break;
        }
    }
}
