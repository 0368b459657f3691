/*
 * Second step of binding a card: shows the bank and card kind for a card number from the previous
 * screen, takes a phone number and asks the presenter to send a bind code. updateIntent supplies
 * the card number, certificate name and number, a KabinResult and pageSource. initData labels the
 * card and calls sendCode right away. updateReturn and onBrandSelected store a Brand chosen
 * elsewhere. The finish button needs both a bank name and a selected Brand before it calls
 * sendBindCode.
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
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.callback.BrandCallback;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.presenter.BindCodePresenter;
import com.evdetra.sdk.presenter2.BindCardPresenter;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

public class BindVerifyFragment extends BaseFragment<BindCardPresenter> implements BrandCallback {
    /**
     * Declared as BindCodePresenter but holds the BindCardPresenter built in onCreateBefore.
     */
    private BindCodePresenter verifyPresenter;
    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private TextView cardTypeText;
    private EdiTextWithDel phoneInput;
    private TextView agreementText;
    private Button finishButton;
    private String cardNum;
    private String certName;
    /**
     * Null until updateReturn or onBrandSelected sets it; while null, finish shows a toast instead
     * of submitting, and the card-type tap passes -1.
     */
    private Brand selectedBrand;
    private int pageSource;
    private LinearLayout headLayout;
    private String certNumber;
    private KabinResult kabinResult;
    /**
     * First taken from kabinResult in updateIntent, then replaced by the selected Brand's name in
     * updateReturn.
     */
    private String bankName;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        verifyPresenter = new BindCardPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return verifyPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_bind_verify_fragment;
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
        cardTypeText = (TextView) currentView.findViewById(R.id.tv_bind_verify_card_type);
        phoneInput = (EdiTextWithDel) currentView.findViewById(R.id.et_bind_verify_phonenum);
        agreementText = (TextView) currentView.findViewById(R.id.tv_agreement);
        finishButton = (Button) currentView.findViewById(R.id.btn_verify_finish);
    }

    @Override
    public void initData() {
        headTitle.setText(fatherContext.getText(R.string.eju_check_identity_title));
        if (StringUtil.isEmpty2(bankName)) {
            // The label prompts the user to choose a bank card.
            cardTypeText.setText("请选择银行卡");
        } else {
            // Reads kabinResult, which updateIntent assigns together with bankName. A card type of
            // "debit" adds the savings-card label after two spaces; any other type shows the bank
            // name alone.
            if (kabinResult.getCardType().equals("debit")) {
                cardTypeText.setText(bankName + "  储蓄卡");
            } else {
                cardTypeText.setText("" + bankName);
            }
        }
        // Runs on every initData, even when no bank name is known.
        verifyPresenter.sendCode(bankName,pageSource);
    }

    @Override
    public void initListener() {
        super.initListener();
        headBackLayout.setOnClickListener(v -> onBackMethod());
        agreementText.setOnClickListener(v -> {
            verifyPresenter.showServiceAgreement();
        });
        cardTypeText.setOnClickListener(v -> {
            // Passes the selected brand's id, or -1 when none has been chosen yet.
            verifyPresenter.onCountdown(selectedBrand == null ? -1 : selectedBrand.getId());
        });
        finishButton.setOnClickListener(v -> {
            // Checked in order: a missing bank name asks the user to choose a card type. A known
            // name with no Brand reports that the card is not supported.
            if (StringUtil.isEmpty2(bankName)){
                ToastUtil.showToast("请选择银行卡类型");
            }
            else if (selectedBrand==null){
                ToastUtil.showToast("不支持该银行卡");
            }else {
                // For the withdraw and select-card sources, the certificate name and number go out
                // as empty strings. Other sources pass certName and certNumber from the arguments.
                // The brand id is sent as a string.
                if (pageSource==FragmentManagerFactory.WithDraw_BindCard_Fragment_Parm||pageSource==FragmentManagerFactory.SelectCard_Fragment_Param){
                    verifyPresenter.sendBindCode(cardNum, "", selectedBrand.getId() + "", "", phoneInput.getText().toString(),
                            selectedBrand.getBankCode(), selectedBrand.getCategoryCode(), selectedBrand.getToolCode());
                }else {
                    verifyPresenter.sendBindCode(cardNum, certName, selectedBrand.getId() + "", certNumber, phoneInput.getText().toString(),
                            selectedBrand.getBankCode(), selectedBrand.getCategoryCode(), selectedBrand.getToolCode());
                }
            }
        });

        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
        ButtonInputWatcher.getInstance().bind(finishButton,phoneInput);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        verifyPresenter.onEvent(event);
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            cardNum = data.getString("bindverify_cardnum_param");
            certName = data.getString("certName");
            certNumber = data.getString("certNumber");
            // bankName is only filled when a KabinResult is present; otherwise it stays as it was.
            kabinResult = data.getParcelable("kabin");
            if (kabinResult!=null) {
                bankName = kabinResult.getBankName();
            }
            // No default is given, so a missing key yields 0.
            pageSource = data.getInt("page_source_param");
        }
    }

    @Override
    public void updateReturn(Bundle data) {
        super.updateReturn(data);
        if (data != null) {
            // A returned Brand overrides both bankName and the label. A bundle without one leaves
            // the earlier selection in place.
            selectedBrand = data.getParcelable("select_banktype_param");
            if (selectedBrand != null) {
                bankName = selectedBrand.getBankName();
                cardTypeText.setText(StringUtil.emptyIfInvalid(selectedBrand.getBankName()));
            }
        }
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void onBrandSelected(Brand brand) {
        // Unlike updateReturn, this sets the brand without touching bankName or the label.
        this.selectedBrand = brand;
    }
}
