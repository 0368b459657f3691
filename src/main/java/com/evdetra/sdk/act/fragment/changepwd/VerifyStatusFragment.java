/*
 * Collects a phone number and a verification code, then submits them through the presenter
 * together with the action, page source, pay tool and card taken from the bundle. Tapping the
 * get-code text sends the trimmed phone number to the presenter. When the presenter calls the
 * ConfirmCallback method onConfirm, the countdown starts on that same text. ButtonInputWatcher
 * binds the next button to both inputs, and refresh events are handed to the presenter.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.PaymentPresenter;
import com.evdetra.sdk.presenter2.VerifyPayPwdPresenter;
import com.evdetra.sdk.callback.ConfirmCallback;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.CodeCountDownTimer;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

/**
 * 验证身份信息
 */
public class VerifyStatusFragment extends BaseFragment<VerifyPayPwdPresenter> implements ConfirmCallback {

    private PaymentPresenter presenter;
    private LinearLayout headLayout;
    private TextView headTitle;
    private RelativeLayout headBackLayout;

    private EdiTextWithDel phoneInput;
    private EdiTextWithDel verifyCodeInput;
    private Button nextButton;
    private TextView getVerifyCodeText;

    private String btnAction;
    private Card selectCard;//选中的卡
    private String payTools;

    /**
     * Stays 0 if no bundle arrives, and Bundle.getInt also returns 0 for a missing key.
     */
    private int pageSource = 0;

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Passing this lets the presenter reach onConfirm. setPresenter returns this field, so it
        // is null before this hook runs.
        presenter = new VerifyPayPwdPresenter(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_status_fragment;
    }

    @Override
    public View getHeadView() {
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

        phoneInput = (EdiTextWithDel) currentView.findViewById(R.id.et_verify_phone_number);
        verifyCodeInput = (EdiTextWithDel) currentView.findViewById(R.id.et_get_verify_code);
        getVerifyCodeText = (TextView) currentView.findViewById(R.id.tv_get_verify_code);
        nextButton = (Button) currentView.findViewById(R.id.btn_next);
        // The countdown is built on the get-code text, so it exists only after initView. onConfirm
        // depends on it.
        timeHelper = new CodeCountDownTimer(getVerifyCodeText);
    }

    @Override
    public void initData() {
        headTitle.setText("身份验证");
    }

    @Override
    public void initListener() {
        super.initListener();

        headBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the code untrimmed, together with the bundle values. Each of those is
                // null, or 0 for pageSource, if updateIntent received no bundle.
                presenter.submitPayment(verifyCodeInput.getText().toString(), pageSource, btnAction, payTools, selectCard);
            }
        });

        getVerifyCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneInput.getText().toString();
                // Only the trimmed phone text is passed. The countdown does not start here; it
                // starts later, in onConfirm.
                presenter.setPayPassword(phoneInput.getText().toString().trim());
            }
        });

        // Toggles the soft keyboard for the current activity once the listeners are attached.
        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);

        // Binds the next button to the phone and code inputs through the shared watcher instance.
        ButtonInputWatcher.getInstance().bind(nextButton, phoneInput, verifyCodeInput);
    }

    /**
     * Declared here but assigned in initView.
     */
    private CodeCountDownTimer timeHelper;

    @Override
    public void onConfirm() {
        // Starts the countdown on the get-code text. initView must have run first, or timeHelper
        // is null.
        timeHelper.start();
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {

            btnAction = data.getString("btn_action");
            pageSource = data.getInt("page_source_param");

            // getParcelable and getString return null when a key is absent, so the card and pay
            // tool may be null at submit time.
            selectCard = data.getParcelable("select_card_param");
            payTools = data.getString("payTools");
        }
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onEvent(event);
    }
}
