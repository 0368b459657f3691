/*
 * Turns actions on an account screen into fragment switches and loads account info. showProgress,
 * hideProgress and verifyAccount each write into one shared Bundle, then switch to a target
 * fragment. The first two pick the target from UserState flags. getAccountInfo starts a request,
 * and the resulting ResultAccount returns through onEvent as a type-1 event, which is forwarded to
 * the view.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.WithdrawAccountPresenter;
import com.evdetra.sdk.callback.AccountInfoCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.UserState;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class AccountPresenter extends BasePresenterImpl implements WithdrawAccountPresenter {

    private AccountInfoCallback view;
    private AccountApi apiClient;
    /**
     * Shared by every navigation method and never cleared. Keys written by one call, such as
     * btn_action or accountId, remain in the bundle that later calls pass on.
     */
    private Bundle bundle;


    public AccountPresenter(AccountInfoCallback view) {
        this.view = view;
        apiClient = new AccountApi();
        bundle = new Bundle();
    }

    @Override
    public void showProgress() {
        bundle.putInt("page_source_param", FragmentManagerFactory.Balance_Fragment_Parm);
        // If a pay password is set, the flow goes straight to fragment 1002. Otherwise it goes to
        // password setup with btn_action set to btn_recharge.
        if (UserState.isSetPayPassword()) {
            FragmentSwitchUtils.switchFragment(1002, bundle);
        } else {
            bundle.putString("btn_action", "btn_recharge");
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWord_Frament_Param, bundle);
        }

    }

    @Override
    public void hideProgress() {
        bundle.putInt("page_source_param", FragmentManagerFactory.Balance_Fragment_Parm);
        // Same pattern keyed on identity certification. Certified users go to fragment 1004;
        // others go to real-name authentication with btn_action set to btn_withdraw.
        if (UserState.isIdCertification()) {
            FragmentSwitchUtils.switchFragment(1004, bundle);
        } else {
            bundle.putString("btn_action", "btn_withdraw");
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RealNameAuth_Fragment_Parm, bundle);

        }
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        // Only type-1 events are handled. The data is cast to ResultAccount and passed on without
        // a null check.
        if (event.getType() == 1) {
            ResultAccount resultAccount = (ResultAccount) event.getData();
            view.onAccountLoaded(resultAccount);

        }
    }

    @Override
    public void getAccountInfo() {
        apiClient.getAccountInfo();
    }


    @Override
    public void verifyAccount(String accountId, String typeDetail) {
        bundle.putString("accountId", accountId);
        bundle.putString("typeDetail", typeDetail);
        // accountId and typeDetail reach the balance detail fragment in the shared bundle,
        // together with any keys left there by earlier calls.
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Balance_Detail_Fragment_Parm, bundle);
    }

    final class AccountApi extends ApiRequester {
        /*
         * get account info
         */
        @Override
        public void getAccountInfo() {
            super.getAccountInfo();
        }
    }
}
