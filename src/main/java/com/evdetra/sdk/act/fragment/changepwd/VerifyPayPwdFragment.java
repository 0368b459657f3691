/*
 * Shows a payment-password screen for unbinding a bank card. The base fragment's hooks create the
 * presenter, bind the views, fill in the texts and attach listeners, and updateIntent stores the
 * card id from the incoming bundle. When the password view reports a finished entry, the password
 * and card id go to the presenter. The fragment passes itself to the presenter and implements
 * cleanPassWord and onPasswordVerified, which empty the entry or close the page. Refresh events
 * are handed to the same presenter.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter2.UnbindCardPresenter;
import com.evdetra.sdk.presenter.CarrierPresenter;
import com.evdetra.sdk.callback.PasswordCallback;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * 验证支付密码
 */
public class VerifyPayPwdFragment extends BaseFragment<UnbindCardPresenter> implements PasswordCallback {

    private PasswordInputView passwordInput;
    private TextView tipText;
    private TextView forgetPwdText;
    private LinearLayout headLayout;
    private RelativeLayout headBackLayout;
    private TextView headTitle;

    /**
     * Created in onCreateBefore and used by every listener below, so it is null until that hook
     * has run.
     */
    private CarrierPresenter presenter;
    private String cardId;//哪张银行卡
    private int pageSource;//页面来源，用户携带参数

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Passing this gives the presenter access to the PasswordCallback methods at the end of
        // the class.
        presenter = new UnbindCardPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        // Returns the field set in onCreateBefore, so it is null if asked for before that hook
        // runs.
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_paypwd_fragment;
    }

    @Override
    public View getHeadView() {
        // The header layout is given to the base class; it is null until initView has run.
        return headLayout;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        passwordInput = (PasswordInputView) currentView.findViewById(R.id.piv_verify_pwd);
        tipText = (TextView) currentView.findViewById(R.id.tv_pwd_tip);
        forgetPwdText = (TextView) currentView.findViewById(R.id.forget_pwd);
        // Toggles the soft keyboard for the current activity as soon as the views are bound.
        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        headTitle.setText("解绑银行卡");//页面标题
        tipText.setText(getString(R.string.eju_verify_pwd_tip));//提示
        // Tints the forgot-password link with the style color from the manager's builder.
        forgetPwdText.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
    }

    @Override
    public void initListener() {
        super.initListener();

        headBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customFinish();//返回
            }
        });

        // inputEnd fires once the entry is complete. cardId is whatever updateIntent stored, or
        // null if no bundle arrived.
        passwordInput.setPassWordEnd(new IPassWordEnd() {
            @Override
            public void inputEnd(String password) {
                presenter.showVerifyTip(password,cardId);//输入完密码后的处理
            }
        });

        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forgot-password link is routed to the presenter's onSuccess, not to a
                // separate method.
                presenter.onSuccess();//忘记密码
            }
        });
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        // A null bundle leaves cardId null and pageSource 0. Bundle.getInt also returns 0 when the
        // key is missing.
        if (data != null) {
            cardId = data.getString("card_id");//哪张银行卡
            pageSource = data.getInt("page_source_param");//页面来源，用户携带参数
        }
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles the event first, then the presenter gets it.
        presenter.onEvent(event);
    }

    @Override
    public void cleanPassWord() {
        // Callback that empties the password view so a new password can be typed.
        passwordInput.cleanPassWord();
    }

    @Override
    public void onPasswordVerified() {

        // Callback that closes the page once the password has been accepted.
        customFinish();
    }
}
