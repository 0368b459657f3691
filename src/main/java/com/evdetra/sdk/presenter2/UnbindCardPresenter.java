/*
 * Unbinds a bank card in two server steps. showVerifyTip sends the entered pay password for
 * checking and remembers the card id. When the type-17 check result is 000, onEvent sends the
 * unbind request for that card. The type-42 result then either shows success and clears back to
 * fragment 1619, or calls back the view. onSuccess switches to real-name authentication.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.CarrierPresenter;
import com.evdetra.sdk.callback.PasswordCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class UnbindCardPresenter extends BasePresenterImpl implements CarrierPresenter {
    private PasswordCallback view;
    private UnbindCardApi apiClient;
    private Bundle bundle;
    /**
     * Assigned in showVerifyTip after checkPayPassword is called, and read in onEvent when the
     * type-17 result arrives.
     */
    private String cardId;

    public UnbindCardPresenter(PasswordCallback view) {
        this.view = view;
        apiClient = new UnbindCardApi();
        bundle = new Bundle();
    }


    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (17 == event.getType()) {
            // A failed password check clears the entered password instead of unbinding.
            if (event.getData().responseCode.equals("000")) {
                apiClient.unbindCard(cardId);
            } else {
                view.cleanPassWord();
            }
        } else if (42 == event.getType()) {
            if (event.getData().responseCode.equals("000")) {
                ToastUtil.showToast("银行卡解绑成功");
                // clearTopChangeFragment is given a null bundle here.
                FragmentSwitchUtils.clearTopChangeFragment(1619, null);
            } else {
                // Any non-000 unbind response calls onPasswordVerified on the view.
                view.onPasswordVerified();
            }
        }
    }

    @Override
    public void showVerifyTip(String cardPsw, String cardId) {
        apiClient.checkPayPassword(cardPsw);
        this.cardId = cardId;
    }

    @Override
    public void onSuccess() {
        bundle.putInt("page_source_param", FragmentManagerFactory.Verify_PayPwd_fragment_Parm);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RealNameAuth_Fragment_Parm, bundle);
    }

    final class UnbindCardApi extends ApiRequester {
        /*
         *check pay password
         */
        @Override
        protected void checkPayPassword(String payPassword) {
            super.checkPayPassword(payPassword);
        }

        /**
         * unbind card
         */
        @Override
        protected void unbindCard(String cardId) {
            super.unbindCard(cardId);
        }

    }
}
