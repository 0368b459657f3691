/*
 * Screen for entering a recharge amount: the next button passes the typed text to the presenter's
 * checkCode. A keyboard-state listener moves focus between the amount field and the title.
 * ButtonInputWatcher links the next button to the amount field. The page source arrives through
 * updateIntent into a static field, so every instance shares it and other classes can read it.
 */
package com.evdetra.sdk.act.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.NicknamePresenter;
import com.evdetra.sdk.callback.ErrorCallback;
import com.evdetra.sdk.presenter2.RechargePresenter;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.FocusUtil;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.view.AmountEditText;
import com.evdetra.sdk.utils.view.keyboard.IOnKeyboardStateChangedListener;
import com.evdetra.sdk.utils.view.keyboard.KeyboardListenLinearLayout;

/**
 * 充值界面
 */
public class RechargeFragment extends BaseFragment<RechargePresenter> implements ErrorCallback {

    private LinearLayout headLayout;
    /**标题*/
    private TextView titleView;
    private RelativeLayout backLayout;
    /**右上角文本*/
    private TextView rightTextView;
    /**金额输入框*/
    private AmountEditText amountEdit;
    /**下一步按钮*/
    private Button nextButton;
    /** 页面来源*/
    public static int pageSource;
    /**键盘布局*/
    private KeyboardListenLinearLayout keyboardLayout;


    /**
     * Created in onCreateBefore and returned by setPresenter, so it is null until onCreateBefore
     * has run.
     */
    private NicknamePresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();

        presenter = new RechargePresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_recharge_fragment;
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
        titleView = (TextView) currentView.findViewById(R.id.head_title);
        backLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        rightTextView = (TextView) currentView.findViewById(R.id.head_right_txt);

        keyboardLayout = (KeyboardListenLinearLayout) currentView.findViewById(R.id.kll_recharge);
        amountEdit = (AmountEditText) currentView.findViewById(R.id.et_recharge_amount);
        nextButton = (Button) currentView.findViewById(R.id.btn_recharge_next);
    }

    @Override
    public void initData() {
        titleView.setText(getString(R.string.eju_recharge));
    }

    @Override
    public void initListener() {
        super.initListener();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw field text is passed on unchecked; nothing here trims or validates the
                // amount before checkCode.
                presenter.checkCode(amountEdit.getText().toString());
            }
        });

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //监听键盘切换
        keyboardLayout.setOnKeyboardStateChangedListener(new IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int stateCode) {
                // State -3 puts focus on the amount field and -2 moves it to the title. Any other
                // code leaves focus where it is.
                if (stateCode == -3) {
                    FocusUtil.requestFocus(amountEdit);
                } else if (stateCode == -2) {
                    FocusUtil.requestFocus(titleView);
                }
            }
        });

        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
        // The next button is bound to the amount field only, unlike the real-name screen, which
        // binds two fields.
        ButtonInputWatcher.getInstance().bind(nextButton, amountEdit);
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            // A missing key gives -1. A null bundle leaves the static value from whichever
            // instance last set it.
            pageSource = data.getInt("page_source_param", -1);
        }
    }
}
