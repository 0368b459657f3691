/*
 * First pay-password entry screen. It has no button: the PasswordInputView's end callback submits
 * the entered password to the presenter, along with every context value read from the bundle.
 * Title and close depend on pageSource exactly as in SetPassWordAginFragment. The seven
 * set-password codes get the set title, and nine codes finish the fragment on close. The presenter
 * is created in onCreateBefore, and every other bundle value is stored only so it can be passed
 * through.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.BindCardPresenter;
import com.evdetra.sdk.presenter2.SelectCardPresenterImpl;
import com.evdetra.sdk.callback.AccountCallback;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.view.PasswordInputView;

public class SetPassWordFragment extends BaseFragment<SelectCardPresenterImpl> implements AccountCallback {
	private BindCardPresenter presenter;
	private LinearLayout headLayout;
	private PasswordInputView passwordInput;
	private TextView headTitle;
	private TextView headLeftText;
	/**
	 * Stays 0 until updateIntent runs with a bundle, and becomes -1 if the key is missing.
	 */
	private int pageSource;
	private String buttonAction;
	private String verifyCode;
	private String payTools;
	private Card selectedCard;
    private String uuid;

	@Override
	public void onCreateBefore() {
		super.onCreateBefore();
		this.presenter = new SelectCardPresenterImpl(this);
	}

	@Override
	public int setContentViewId() {
		return R.layout.evdetra_setpassword_fragment;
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
		passwordInput = (PasswordInputView) currentView.findViewById(R.id.piv_set_pay_pwd);
		// The view is made focusable before the keyboard toggle that follows.
		passwordInput.setFocusable(true);
		KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);

	}

	@Override
	public void initData() {
		headLeftText.setText(R.string.eju_close);
		headTitle.setText(R.string.eju_reset_pay_password);
		// entry pages that show the set-password title
		if (1003 == pageSource
				|| 1619 == pageSource 
				|| 1620 == pageSource
				|| 1000 == pageSource
				|| 1004 == pageSource
				|| 1625 == pageSource
				|| 1624 == pageSource) {
			// Only the seven set codes reach this title; for example, 1626 keeps the reset title
			// even though close finishes for it.
			headTitle.setText(R.string.eju_set_paypwd);
		}
	}

	@Override
	public void initListener() {
		super.initListener();
		headLeftText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (1003 == pageSource
						|| 1619 == pageSource
						|| 1620 == pageSource
						|| 1000 == pageSource
						|| 1004 == pageSource
						|| 1625 == pageSource
						|| 1626 == pageSource
						|| 1624 == pageSource
						|| 1631 == pageSource){
					customFinish();
				}else{
					// Any code outside the nine, for example 1005, clears back through
					// clearTopChangeFragment(1005, null) instead of finishing.
					FragmentSwitchUtils.clearTopChangeFragment(1005,null);
				} 
			}
		});
		// Submission runs from the IPassWordEnd callback rather than a click, using the password
		// string that callback passes.
		passwordInput.setPassWordEnd(new IPassWordEnd() {
			@Override
			public void inputEnd(String passWord) {
				// Every bundle value goes through unchanged, null or not; this class does no check
				// on it.
				presenter.submitBindCard(passWord, pageSource, buttonAction, verifyCode, uuid, payTools, selectedCard);

			}
		});
	}

	@Override
	public void updateIntent(Bundle bundle) {
		super.updateIntent(bundle);
		if (bundle != null) {
			pageSource = bundle.getInt("page_source_param", -1);
			buttonAction = bundle.getString("btn_action");
			verifyCode = bundle.getString("verifyCode");
			payTools = bundle.getString("payTools");
			// getParcelable returns null when the key is absent, and that null is then passed to
			// submitBindCard.
			selectedCard = bundle.getParcelable("select_card_param");
	        uuid = bundle.getString("uuid");
		}
	}
}
