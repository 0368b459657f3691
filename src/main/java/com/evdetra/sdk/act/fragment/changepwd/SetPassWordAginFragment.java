/*
 * Collects a second pay-password entry and sends it, together with the first password received in
 * the bundle, to the presenter. updateIntent fills every context field from the bundle. pageSource
 * then decides the title, what close does and which presenter call the finish button makes.
 * getCardNumber and getCard hand out the payTools string and the selected card from that bundle to
 * users of the callback.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.PayPwdPresenter;
import com.evdetra.sdk.presenter2.PayPwdPresenterImpl;
import com.evdetra.sdk.callback.CardInfoCallback;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

public class SetPassWordAginFragment extends BaseFragment<PayPwdPresenterImpl> implements CardInfoCallback {
    private PayPwdPresenter presenter;
    private LinearLayout headLayout;
    private PasswordInputView passwordInput;
    private Button finishButton;
    private TextView headTitle;
    private TextView headLeftText;
    /**
     * Starts at 0, which matches none of the listed codes, so before updateIntent the finish click
     * calls nothing. A bundle without the key sets it to -1.
     */
    private int pageSource = 0;
    /**
     * Password from the previous step. It is the first argument of every presenter call below.
     */
    private String firstPassword;
    private String buttonAction;
    private String verifyCode;
    private String payTools;
    private Card selectedCard;
    private String uuid;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new PayPwdPresenterImpl(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_setpassword_agin_fragment;
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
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
        headLeftText = (TextView) currentView.findViewById(R.id.head_left_txt);
        passwordInput = (PasswordInputView) currentView.findViewById(R.id.piv_set_pay_pwd_agin);
        finishButton = (Button) currentView.findViewById(R.id.btn_set_pay_pwd_finish);
        ButtonInputWatcher.getInstance().bind(finishButton, passwordInput);
    }

    @Override
    public void initData() {
        headLeftText.setText(R.string.eju_close);
        // Default title. For example, pageSource 1003 replaces it with eju_set_paypwd below, while
        // 1005 keeps this reset title.
        headTitle.setText(R.string.eju_reset_pay_password);
        // entry pages that show the set-password title
        if (1003 == pageSource
                || 1619 == pageSource
                || 1620 == pageSource
                || 1000 == pageSource
                || 1004 == pageSource
                || 1625 == pageSource
                || 1624 == pageSource) {
            headTitle.setText(R.string.eju_set_paypwd);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        headLeftText.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// Close finishes this fragment for the seven title codes plus 1626 and 1631. Any
				// other code, such as 1005, -1 or the initial 0, calls clearTopChangeFragment with
				// 1005 and no bundle.
				if (1003 == pageSource
						|| 1619 == pageSource
						|| 1620 == pageSource
						|| 1000 == pageSource
						|| 1004 == pageSource
						|| 1625 == pageSource
						|| 1626 == pageSource
						|| 1624 == pageSource
						|| 1631 == pageSource) {
					customFinish();
				}else{
					FragmentSwitchUtils.clearTopChangeFragment(1005, null);
				}
			}
		});
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Code 1414 calls changePayPassword2 with only the two passwords and none of the
            	// other bundle values.
            	if (1414 == pageSource) {
            		presenter.changePayPassword2(firstPassword, passwordInput.getContent());
				}else if(1313 == pageSource){
					//do nothing
				}else {
					// The seven title codes route to setPayPassword, and 1005, 1626 and 1631 route
					// to resetPayPassword. Any other code, for example -1 from a bundle without
					// the key, makes the click do nothing.
					if (1003 == pageSource
								|| 1619 == pageSource
								|| 1620 == pageSource
								|| 1000 == pageSource
								|| 1004 == pageSource
								|| 1625 == pageSource
								|| 1624 == pageSource) {
							presenter.setPayPassword(firstPassword,passwordInput.getContent(),pageSource, buttonAction, verifyCode, uuid);
						}else if(1005 == pageSource
								|| 1626 == pageSource
								|| 1631 == pageSource){
							presenter.resetPayPassword(firstPassword, passwordInput.getContent(), pageSource, buttonAction, verifyCode, uuid);
						}
				}
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Base handling runs first, and then the presenter sees the event.
        presenter.onEvent(event);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // The key is spelled "frist_password_param", and the value is read only under that
            // exact spelling.
            firstPassword = bundle.getString("frist_password_param");
            pageSource = bundle.getInt("page_source_param", -1);
            buttonAction = bundle.getString("btn_action");
            verifyCode = bundle.getString("verifyCode");
            payTools = bundle.getString("payTools");
            // getParcelable returns null when the key is absent, and getCard then returns null.
            selectedCard = bundle.getParcelable("select_card_param");
	    uuid = bundle.getString("uuid");
        }
    }

    @Override
    public String getCardNumber() {
        // Returns the payTools string from the bundle, not anything typed on this screen; it is
        // null until updateIntent has run with a bundle.
        return payTools;
    }

    @Override
    public Card getCard() {
        return selectedCard;
    }
}
