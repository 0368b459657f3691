/*
 * Drives card binding in two request/reply rounds that share state through fields. sendCode stores
 * a bank name and page source and requests the quickPay bank list; the type 3 event compares that
 * list with the stored name and reports each match to the view. sendBindCode copies the entered
 * card details into a reusable parameter object and sends them; a type 8 reply with code 000 packs
 * those parameters, the returned card id and the page source into the shared Bundle and opens the
 * pay-code verification fragment. Two other methods open the card-type selection screen or the
 * service agreement page.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.ParamsSendBindCode;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.presenter.BindCodePresenter;
import com.evdetra.sdk.callback.BrandCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;
import com.evdetra.sdk.utils.net.UrlConfig;

import java.util.List;

/**
 * 发送绑卡短信验证码提交类，绑卡提交类
 */

public final class BindCardPresenter extends BasePresenterImpl implements BindCodePresenter {
    private BrandCallback view;
    private BindCardApi api;
    /**
     * Filled by sendBindCode and later put into the Bundle by the type 8 handler, so the next
     * screen receives the values that were sent.
     */
    private ParamsSendBindCode bindCodeParams;
    /**
     * One Bundle is reused for every type 8 reply; keys written earlier stay in it.
     */
    private Bundle params;
    /**
     * bankName and pageSource are set by sendCode and read only when the later events arrive.
     */
    private String bankName;
    private ResultBindCard bindResult;
    private int pageSource;

    public BindCardPresenter(BrandCallback view) {
        this.view = view;
        api = new BindCardApi();
        bindCodeParams = new ParamsSendBindCode();
        params = new Bundle();

    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        // Type 8 is the reply to sendBindCode; any code other than 000 leaves the screen as it is.
        if (event.getType() == 8) {//发送绑卡验证码
            BaseModel baseModel = event.getData();
            if ("000".equals(baseModel.responseCode)) {
                bindResult = (ResultBindCard) baseModel;
                params.putParcelable("send_bind_code_param",bindCodeParams);
                params.putInt("BindVerify_BankId_Param",bindResult.getCardId());
                params.putInt("page_source_param", pageSource);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param,params);
            }
        } else if (event.getType() == 3) {
            // The cast through a raw List means the type 3 payload must really be a list of Brand.
            List<Brand> brands = (List<Brand>) (List) event.getData();
            for (Brand brand : brands) {
                // Every brand whose name equals the stored bankName is reported, so duplicate
                // names give several callbacks; a null stored bankName matches nothing.
                if (brand.getBankName().equals(bankName)) {
                    this.view.onBrandSelected(brand);
                }
            }
        }

    }

    @Override
    public void onCountdown(int bandId) {
        // Uses a fresh Bundle, not the shared one, carrying the quickPay tool key and the given
        // bank id to the card-type selection screen.
        Bundle bundle = new Bundle();
        bundle.putString("selectcard_tool_key","quickPay");
        bundle.putInt("BindVerify_BankId_Param",bandId);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SelectCardType_Frament_Param, bundle);
    }

    @Override
    public void sendBindCode(String cardNum, String certName, String brandId, String certNumber,
                             String mobile, String bankCode, String categoryCode, String toolCode) {
        // An empty brand id stops here with a toast, before any parameter is stored or sent.
        if (StringUtil.isEmpty2(brandId)) {
            ToastUtil.showToast("请选择银行卡类型");
            return;
        }
        bindCodeParams.setBrandId(brandId);
        bindCodeParams.setCardNum(cardNum);
        bindCodeParams.setCertName(certName);
        bindCodeParams.setCertNumber(certNumber);
        bindCodeParams.setMobile(mobile);
        bindCodeParams.setBankCode(bankCode);
        bindCodeParams.setCategoryCode(categoryCode);
        bindCodeParams.setToolCode(toolCode);
        // bindCodeParams is filled before the request, so the type 8 handler forwards these same
        // values.
        api.sendBindCode(cardNum, certName, brandId, certNumber, mobile, bankCode, categoryCode, toolCode);
    }

    @Override
    public void sendCode(String bankName, int pageSource) {
        this.bankName = bankName;
        this.pageSource = pageSource;
        // The bank list comes back as the type 3 event handled in onEvent.
        api.queryBanks("quickPay");
    }

    // Overrides expose the requester's protected calls to this presenter
    final class BindCardApi extends ApiRequester {
        @Override
        protected void queryBanks(String toolCode) {
            super.queryBanks(toolCode);
        }

        @Override
        protected void sendBindCode(String cardNum, String certName, String brandId, String certNumber,
                                    String mobile, String bankCode, String categoryCode, String toolCode) {
            super.sendBindCode(cardNum, certName, brandId, certNumber, mobile, bankCode, categoryCode, toolCode);
        }

        @Override
        protected void checkBindCode(String first, String second) {
            super.checkBindCode(first, second);
        }

        @Override
        protected void sendBindCode(String first, String second, String third) {
            super.sendBindCode(first, second, third);
        }
    }


    @Override
    public void showServiceAgreement() {
        // Opens the agreement fragment in a new Bundle with the rules URL from UrlConfig and a
        // fixed title.
        Bundle bundle = new Bundle();
        bundle.putString("agreement_url_param", UrlConfig.rulesUrl);
        bundle.putString("agreement_title_param", "服务协议");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param,bundle);
    }


}
