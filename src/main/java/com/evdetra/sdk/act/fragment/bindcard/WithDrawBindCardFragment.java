/*
 * Screen where the user enters a bank card number for binding. initView finds the views in the
 * inflated layout, and initData sets the title and starts the presenter's identity-certification
 * query. setName then shows the holder name in masked form. The presenter is created in
 * onCreateBefore and returned by setPresenter, which returns null if it is called earlier.
 * Pressing next sends the trimmed card number, plus the pageSource taken from the incoming bundle,
 * to the presenter. Events the fragment receives are forwarded to the same presenter.
 */
package com.evdetra.sdk.act.fragment.bindcard;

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
import com.evdetra.sdk.presenter.IdCardPresenter;
import com.evdetra.sdk.presenter2.KabinQueryPresenter;
import com.evdetra.sdk.callback.NameCallback;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.view.BankCardNumEditext;

public class WithDrawBindCardFragment extends BaseFragment<KabinQueryPresenter> implements NameCallback {

    /**
     * Set in onCreateBefore; initData, the next-button click and onRefreshEvent all call through
     * this one instance.
     */
    IdCardPresenter presenter;
    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private LinearLayout headLayout;
    private TextView cardHolderName;
    private BankCardNumEditext cardNumberInput;
    private Button nextButton;
    /**
     * Entry page code from updateIntent. It stays 0 if no bundle arrives and becomes -1 when the
     * bundle lacks the key. It is forwarded unchanged with the SMS code request.
     */
    public int pageSource;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new KabinQueryPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_withdraw_bind_card_fragment;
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
        // Each findViewById returns null if its id is missing from the layout named by
        // setContentViewId, and later calls on that field would then throw.
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        cardHolderName = (TextView) currentView.findViewById(R.id.tv_card_holder_name);
        cardNumberInput = (BankCardNumEditext) currentView.findViewById(R.id.et_bind_card_number);
        nextButton = (Button) currentView.findViewById(R.id.btn_bind_card_next);
    }

    @Override
    public void initData() {
        headTitle.setText(fatherContext.getText(R.string.eju_bind_card_title));
        // The holder name label stays empty until setName is called.
        presenter.queryIdCertification();
    }

    @Override
    public void initListener() {
        super.initListener();
        headBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
			// getTextStrTrim keeps surrounding spaces in the card number out of the request;
			// pageSource travels with it unchanged.
			presenter.requestSmsCode(cardNumberInput.getTextStrTrim(), pageSource);
            }
        });
        // This depends on EvdeTraManager.currentActivity already pointing at the hosting activity
        // when listeners are wired.
        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
        // Ties the next button to the card number field through the shared ButtonInputWatcher
        // instance.
        ButtonInputWatcher.getInstance().bind(nextButton, cardNumberInput);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Base handling runs first, and then the event reaches the presenter.
        presenter.onEvent(event);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle != null){
            // A missing key yields -1, which is passed to requestSmsCode as is.
            pageSource = bundle.getInt("page_source_param", -1);
        }
    }

    @Override
    public void setName(String name) {
        // The label shows the value returned by StringUtil.maskFirstChar, not the name as
        // received.
        cardHolderName.setText(StringUtil.maskFirstChar(name));
    }
}
