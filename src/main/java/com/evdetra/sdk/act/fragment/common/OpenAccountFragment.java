/*
 * Collects a name, an ID card number and a payment password typed twice. All four values go to the
 * presenter when the open-account button is tapped. The presenter is created with this fragment in
 * onCreateBefore and also receives refresh events. ButtonInputWatcher binds the button to all four
 * inputs, and any touch on the fragment's root view hides the keyboard.
 */
package com.evdetra.sdk.act.fragment.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.WithdrawPresenter;
import com.evdetra.sdk.presenter2.OpenAccountPresenter;
import com.evdetra.sdk.callback.TimeoutCallback;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * 开通账户
 */
public class OpenAccountFragment extends BaseFragment<OpenAccountPresenter> implements TimeoutCallback {

    /**
     * Package-private and null until onCreateBefore assigns it. setPresenter and the button
     * listener both use it.
     */
    WithdrawPresenter presenter;

    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private LinearLayout headLayout;

    private EditText nameInput;
    private EditText idCardInput;
    private PasswordInputView payPasswordInput;
    private PasswordInputView payPasswordAgainInput;
    private Button openAccountButton;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new OpenAccountPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_open_account_fragment;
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
        nameInput = (EditText) currentView.findViewById(R.id.et_open_account_name);
        idCardInput = (EditText) currentView.findViewById(R.id.et_idcard);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        payPasswordInput = (PasswordInputView) currentView.findViewById(R.id.piv_pay_password);
        payPasswordAgainInput = (PasswordInputView) currentView.findViewById(R.id.piv_pay_password_agin);
        openAccountButton = (Button) currentView.findViewById(R.id.btn_open_account);
        // Both password views get setIsCloseKeyBoard(true), so they share the same keyboard
        // setting.
        payPasswordInput.setIsCloseKeyBoard(true);
        payPasswordAgainInput.setIsCloseKeyBoard(true);

    }

    @Override
    public void initData() {
        // The title comes from a string resource, read through fatherContext.
        headTitle.setText(fatherContext.getText(R.string.eju_open_account_title));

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

        openAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name and ID are sent untrimmed. The two password contents are sent as they
                // are, and this fragment does not compare them.
                presenter.submitWithdraw(nameInput.getText().toString(), idCardInput.getText().toString(),
                        payPasswordInput.getContent(), payPasswordAgainInput.getContent());
            }
        });

        currentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
                // Returning false leaves the touch unconsumed, so other handling of the event
                // still runs after the keyboard is hidden.
                return false;
            }
        });
        // Binds the button to all four inputs through the shared watcher instance.
        ButtonInputWatcher.getInstance().bind(openAccountButton, nameInput, idCardInput,
                payPasswordInput, payPasswordAgainInput);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles the event first, then the presenter gets it.
        presenter.onEvent(event);
    }

}
