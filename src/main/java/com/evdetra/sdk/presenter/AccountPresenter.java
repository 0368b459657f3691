/*
 * Presenter contract that adds to IBasePresenter one callback receiving a ResultAccount.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultAccount;

/**
 * 资金账户
 *
 */
public interface AccountPresenter extends IBasePresenter {

    void showAccount(ResultAccount resultAccount);
}
