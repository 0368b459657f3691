/*
 * Login screen. onCreate sets up the password visibility toggle and links the login button to the
 * number and password fields. It shows the QQ and WEIXIN icons only when those apps are installed,
 * and subscribes to LoginEvent on RxBus. click dispatches taps. The login button sends a password
 * login through ApiClient. The SINA and WEIXIN icons start UMShareAPI.getPlatformInfo with
 * authListener, and its onComplete sends a third-party login request. Results reach the
 * Login*Action callbacks, which receive this activity. onActivityResult forwards to UMShareAPI,
 * and onDestroy releases UMShareAPI and removes the RxBus subscription made in onCreate.
 */
package com.elvetec.yier.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.util.event.LoginBackEvent;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.view.widget.ThemeCheckBox;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 登录界面
 */
public class LoginActivity extends SupportActivity {

    @BindView(R.id.rb_visible)
    ThemeCheckBox mRadioButton;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_qq)
    ImageView mIvQQ;
    @BindView(R.id.iv_sina)
    ImageView mIvSina;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.tv_signup)
    TextView mTvSign;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    /**
     * Static, so every instance shares one value; onDestroy resets it to -1.
     */
    public static int sPendingResultCode = -1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRadioButton.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this));
        ViewTextHelper.bindValidation(mBtLogin, mEtNumber, mEtPassword);
        //只显示已经安装的第三方应用
        mIvQQ.setVisibility(UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ) ? View.VISIBLE : View.GONE);
        // Only QQ and WEIXIN are checked here; the SINA icon keeps the visibility the layout gives
        // it.
        mIvWechat.setVisibility(UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN) ? View.VISIBLE : View.GONE);
        // The subscription is keyed by this activity and removed with unsubscribe2(this) in
        // onDestroy; errors only print a stack trace.
        RxBus.getInstance().subscribe2(this, LoginEvent.class, new LoginFinishAction(this),
                Throwable::printStackTrace);

        KeyboardUtils.addKeyboardListener(this, mTvSign, ViewInflater.dpToPx(this, 10.0), null);
    }

    /**
     * The third-party login callback. The actions it starts reach this screen through activity.
     */
    abstract class AuthListener implements UMAuthListener {
        /**
         * Inside the anonymous subclass below, `this` is the listener, not the activity, so
         * actions built there with `this` reach the screen through this field.
         */
        final LoginActivity activity = LoginActivity.this;
    }

    //第三方登录回调
    UMAuthListener authListener = new AuthListener() {
        @Override
        public final void onStart(SHARE_MEDIA platform) {
            // The loading indicator is hidden again in onComplete, onError or onCancel.
            showCircleLoading(true);
        }

        @Override
        public final void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // type starts at 2 and stays 2 for WEIXIN; QQ sets 3 and SINA sets 4. Any other
            // platform keeps 2 and sends an empty params map.
            int type = 2;
            HashMap<String, String> params = new HashMap<>();
            switch (platform) {
                case QQ:
                    type = 3;
                    // Each platform reads its own id keys from data: QQ "openid", WEIXIN "openid"
                    // and "unionid", SINA "uid".
                    params = UserPrefs.buildQqLoginParams(data.get("openid"));
                    break;
                case WEIXIN:
                    params = UserPrefs.buildWechatLoginParams(data.get("openid"), data.get("unionid"));
                    break;
                case SINA:
                    type = 4;
                    params = UserPrefs.buildWeiboLoginParams(data.get("uid"));
                    break;
            }
            // Profile values from the auth data ("name", "gender", "iconurl") go to
            // LoginThirdPartyLoginAction together with type and params.
            User user = new User();
            user.alias = data.get("name");
            user.gender = data.get("gender");
            user.avatar = data.get("iconurl");
            // `this` is the listener here, so both actions reach the activity through
            // AuthListener.activity.
            Subscription subscription = ApiClient.subscribeResult(ApiClient.getUserService().login(params),
                    new LoginThirdPartyLoginAction(this, type, params, user),
                    new LoginThirdPartyErrorAction(this));
            addSubscription(subscription);
            // Runs right after subscribing, so the indicator is hidden before the login response
            // arrives.
            hideLoading();
        }

        @Override
        public final void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Logs the action code with the throwable, reports it to Bugly as a caught exception,
            // then clears loading and informs the user.
            Log.e(TAG, "onError: code=" + action, t);
            CrashReport.postCatchedException(t);
            hideLoading();
            ToastUtils.show(LoginActivity.this, "获取用户信息失败，请稍后重试");
        }

        @Override
        public final void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            ToastUtils.show(LoginActivity.this, "授权取消");
        }
    };

    /**
     * One handler for all six clickable views, chosen by view id; LoginActivity_ViewBinding calls
     * it through a debouncing listener.
     */
    @OnClick({R.id.iv_qq, R.id.iv_sina, R.id.iv_wechat, R.id.tv_forget, R.id.tv_signup, R.id.bt_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_qq:
                // QQ login first requests the two storage permissions; LoginQqAuthAction receives
                // the grant result.
                new RxPermissions(this).request(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new LoginQqAuthAction(this));
                break;
            case R.id.iv_sina:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.iv_wechat:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_forget:
                Navigator.openForgetPass(this);
                break;
            case R.id.tv_signup:
                Navigator.openSignUpStepOne(this);
                break;
            // The fields are read at tap time. LoginShowProgressAction runs when the request
            // starts, LoginSuccessAction on a successful result, and handleError on failure.
            case R.id.bt_login:
                //normal login
                addSubscription(ApiClient.subscribeResultWithStart(ApiClient.getUserService().login(UserPrefs.buildPasswordLoginParams(mEtNumber.getText().toString(), mEtPassword.getText().toString())),
                        new LoginSuccessAction(this),
                        LoginActivity.this::handleError,
                        new LoginShowProgressAction(this)));
                break;
        }
    }

    /**
     * Both helpers log under the literal tag "TAG", not the activity's TAG field.
     */
    static final void logClickApiError(ApiResult apiResult) {
        Logger.log("TAG", "onClick: " + apiResult);
    }

    static final void logClickError(Throwable throwable) {
        Log.e("TAG", "onClick: " + throwable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI gets every result here, which is how it learns the outcome of the
        // authorization it launched for authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release is wrapped so that an exception there does not skip the reset and the RxBus
        // unsubscribe below.
        try {
            UMShareAPI.get(this).release();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        //clear activity result code
        sPendingResultCode = -1;
        // Removes the LoginEvent subscription registered in onCreate with this activity as its
        // key.
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the back key posts LoginBackEvent; finishing by any other path does not.
        RxBus.getInstance().post(new LoginBackEvent());
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before every finish, whatever path led here.
        hideKeyboard();
        super.finish();
    }
}
