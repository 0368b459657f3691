/*
 * Opens a user account: submitWithdraw checks the inputs and the password match, then calls
 * openAccount through AccountNetProxy. onEvent chains the replies, requesting account info on
 * event type 7 and calling OpenAccountSuccessSkip(1212) on type 1.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.WithdrawPresenter;
import com.evdetra.sdk.callback.TimeoutCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

/**
 * Description: <用户开户>
 */
public final class OpenAccountPresenter extends BasePresenterImpl implements WithdrawPresenter {
    private TimeoutCallback view;
    private AccountNetProxy proxy;
    public OpenAccountPresenter(TimeoutCallback view) {
        this.view = view;
        proxy = new AccountNetProxy();
    }


    @Override
    public void submitWithdraw(String username, String idCard, String password, String confirmPassword) {
        //判断输入不为空
        if (StringUtil.isEmpty2(username) || StringUtil.isEmpty2(idCard) || StringUtil.isEmpty2(password)) {
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtil.show(R.string.eju_password_some_hint);
        } else {
            proxy.openAccount(username, idCard, password);
        }
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {

        // Type 7 triggers a getAccountInfo request, type 1 leads to the success jump, and any
        // other type is ignored.
        if (event.getType() == 7) {
            proxy.getAccountInfo();
        } else if (event.getType() == 1) {
            FragmentSwitchUtils.OpenAccountSuccessSkip(1212);
        }

    }

    /**
     * The overrides let the presenter reach ApiRequester's protected request methods; each one
     * only calls super.
     */
    final class AccountNetProxy extends ApiRequester{
        @Override
        protected void openAccount(String name, String idcard, String password) {
            super.openAccount(name, idcard, password);
        }

        @Override
        public void getAccountInfo() {
            super.getAccountInfo();
        }
    }
}
