/*
 * Handles the bind-verification step. submitIdCard stores the card number, name and certificate
 * number in a shared Bundle, keeps the page source and queries card information for the number.
 * The type 25 reply refuses a credit card with a toast; otherwise it opens the bind-verify
 * fragment with that Bundle, adding the card information and page source when the code is 000.
 * queryIdCertification asks for the user's certification data, and the type 29 reply passes the
 * certificate number and name to the view.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.presenter.IdCertPresenter;
import com.evdetra.sdk.callback.SmsCodeCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

/**
 * 绑卡验证提交类
 */

public final class BindVerifyPresenter extends BasePresenterImpl implements IdCertPresenter {
    private SmsCodeCallback view;
    private Bundle params;
    private BindVerifyApi api;
    private int pageSource;

    public BindVerifyPresenter(SmsCodeCallback view) {
        this.view = view;
        params = new Bundle();
        api = new BindVerifyApi();
    }

    @Override
    public void submitIdCard(String cardNum, String certName, String certNumber, int pageSource) {

        // These keys reach the bind-verify fragment only when the type 25 reply arrives.
        params.putString("bindverify_cardnum_param", cardNum);
        params.putString("certName", certName);
        params.putString("certNumber", certNumber);
        this.pageSource = pageSource;
        // The reply is the type 25 event handled in onEvent.
        api.queryKabin(cardNum);
    }

    @Override
    public void queryIdCertification() {
        api.queryIdCertification();
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (event.getType() == 25) {
            KabinResult kabinResult = (KabinResult) event.getData();
            if (kabinResult.getResponseCode().equals("000")) {
                // Returning here skips the fragment switch, so the user stays on this screen.
                if ("credit".equals(kabinResult.getCardType())) {
                    ToastUtil.showToast("不能绑定行用卡");
                    return;
                }
                params.putParcelable("kabin", kabinResult);
                params.putInt("page_source_param", pageSource);
            }
            // Runs for every type 25 reply except a refused credit card, including codes other
            // than 000, in which case the Bundle has no kabin entry.
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindVerify_Fragment_Param, params);
        } else if (event.getType() == 29) {
            ResultQueryId resultQueryId = (ResultQueryId) event.getData();
            String certName = resultQueryId.getCertName();
            // The view is called only when isFirstNotEmpty accepts the one-element array holding
            // the name.
            if (StringUtil.isFirstNotEmpty(new String[]{certName})) {
                view.onCodeSent(resultQueryId.getCertNum(), certName);
            }
        }
    }

    // Overrides expose the requester's protected calls to this presenter
    final class BindVerifyApi extends ApiRequester {
        @Override
        protected void queryBanks(String toolCode) {
            super.queryBanks(toolCode);
        }

        @Override
        protected void bindWithdrawCard(String first, String second) {
            super.bindWithdrawCard(first, second);
        }

        @Override
        protected void queryKabin(String cardNum) {
            super.queryKabin(cardNum);
        }

        @Override
        public void queryIdCertification() {
            super.queryIdCertification();
        }
    }
}
