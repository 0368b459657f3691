/*
 * Runs a two-step flow on one shared Bundle. checkPassword stores a page source and card id and
 * opens the pay-password verification fragment. onPasswordChecked then adds the bank limit URL and
 * a title and opens the agreement fragment.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.PasswordPresenter;
import com.evdetra.sdk.callback.ReceiptCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.net.UrlConfig;

public final class CardLimitPresenter extends BasePresenterImpl implements PasswordPresenter {
    private ReceiptCallback view;
    private Bundle params;

    public CardLimitPresenter(ReceiptCallback view) {
        this.view = view;
        params = new Bundle();
    }

    @Override
    public void checkPassword(String cardId) {
        // The page source is the fixed value given here, not a value from the caller.
        params.putInt("page_source_param",1630);
        params.putString("card_id",cardId);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_PayPwd_fragment_Parm,params);
    }

    @Override
    public void onPasswordChecked() {
        //显示限额说明
        params.putString("agreement_url_param",UrlConfig.bankLimitUrl);
        params.putString("agreement_title_param", "限额说明");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, params);
    }

}
