/*
 * Reads the first account in an account result and passes its balance, as a string, to the view's
 * showBankName; a null result or an empty account list causes no callback.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.AccountPresenter;
import com.evdetra.sdk.callback.BankNameCallback;

public final class AccountBalancePresenter extends BasePresenterImpl implements
        AccountPresenter {
    private BankNameCallback view;

    public AccountBalancePresenter(BankNameCallback view) {
        this.view = view;
    }

    @Override
    public void showAccount(ResultAccount resultAccount) {
        if (resultAccount!=null) {
            if (resultAccount.getAccounts().size()>0) {
                // Only index 0 is read, and it is cast to AccountInfo, so the list must hold that
                // type.
                AccountInfo accountInfo = (AccountInfo) resultAccount.getAccounts().get(0);
                view.showBankName(accountInfo.getBalance()+"");
            }
        }
    }
}
