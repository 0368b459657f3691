/*
 * Collects a card holder's name, ID certificate number and bank card number, and submits them
 * through the presenter once the ID number passes a format check. onCreateBefore builds a
 * BindVerifyPresenter, and initData asks it to query the existing ID certification. onCodeSent
 * writes a given name and certificate number into the two masked fields and moves focus to the
 * card field. Events from onRefreshEvent go to the same presenter. pageSource, read in
 * updateIntent, is passed along on submit.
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
import com.evdetra.sdk.callback.SmsCodeCallback;
import com.evdetra.sdk.presenter.IdCertPresenter;
import com.evdetra.sdk.presenter2.BindVerifyPresenter;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.BankCardNumEditext;
import com.evdetra.sdk.utils.view.MaskInfoEditext;

import java.util.regex.Pattern;

public class BindCardFragment extends BaseFragment<BindVerifyPresenter> implements SmsCodeCallback {
    /**
     * Declared as IdCertPresenter but holds the BindVerifyPresenter built in onCreateBefore; every
     * presenter call in this class goes through it.
     */
    IdCertPresenter cardPresenter;
    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private MaskInfoEditext holderNameInput;
    private MaskInfoEditext idCardInput;
    private BankCardNumEditext bankCardInput;
    private Button nextButton;
    private LinearLayout headLayout;
    /**
     * Set from "page_source_param" in updateIntent, which gives -1 when the key is absent; it
     * stays 0 if no bundle arrives.
     */
    public int pageSource;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Built here so that setPresenter returns this instance; initData and the next-button
        // handler use the same object.
        cardPresenter=new BindVerifyPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return cardPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_bind_code_fragment;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);

        holderNameInput = (MaskInfoEditext) currentView.findViewById(R.id.et_card_holder_name);
        idCardInput = (MaskInfoEditext) currentView.findViewById(R.id.et_card_holder_idcard_number);
        bankCardInput = (BankCardNumEditext) currentView.findViewById(R.id.et_bind_card_number);
        nextButton = (Button) currentView.findViewById(R.id.btn_bind_card_next);
    }

    @Override
    public void initData() {
        headTitle.setText(fatherContext.getText(R.string.eju_bind_card_title));
        cardPresenter.queryIdCertification();
    }

    @Override
    public void initListener() {
        super.initListener();
        headBackLayout.setOnClickListener(v -> onBackMethod());
        nextButton.setOnClickListener(v -> {
            String idcardnumber = idCardInput.getMaskCerNum();
            // The length decides which pattern is tried; any length other than 15 or 18 leaves
            // isCard false, so the toast is shown.
            int length = idcardnumber.length();
            // ID card numbers are accepted in the 15-digit and the 18-digit format
            String regex15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{2}[0-9xX]$";
            // Digit counts per group: 1+5+4+2+2+3+1 = 18 for this pattern, and 1+7+2+2+2+1 = 15
            // for the short one. Both end in a digit or x/X.
            String regex18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[0-9xX]$";
            // Both patterns are compiled again on every click, although only one is used.
            Pattern pattern15 = Pattern.compile(regex15);
            Pattern pattern18 = Pattern.compile(regex18);
            // Stays false unless the one pattern chosen by length matches the whole string.
            Boolean isCard = false;
            if (length == 15) {
                isCard = pattern15.matcher(idcardnumber).matches();
            } else if (length == 18) {
                isCard = pattern18.matcher(idcardnumber).matches();
            }
            if (isCard) {
                // Reads the inputs again at submit time: the trimmed card text, the masked name,
                // and the masked ID number that was just checked.
                cardPresenter.submitIdCard(bankCardInput.getTextStrTrim(), holderNameInput.getMaskCerName(), idCardInput.getMaskCerNum(), pageSource);
            } else {
                // The message asks for an ID number in the correct format.
                ToastUtil.showToast("请输入正确格式的身份证号码");
            }
        });
        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
        // Ties nextButton to all three inputs through the shared ButtonInputWatcher instance.
        ButtonInputWatcher.getInstance().bind(nextButton,holderNameInput,idCardInput,bankCardInput);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles the event first; then the presenter sees every event.
        cardPresenter.onEvent(event);
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            pageSource = data.getInt("page_source_param", -1);
        }
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void onCodeSent(String certNum, String name) {
        holderNameInput.setMaskCerName(name);
        idCardInput.setMaskCertNum(certNum);
        // After the name and ID are filled, focus moves to the card field, so only the card number
        // is left to type.
        bankCardInput.requestFocus();
    }
}
