/*
 * Presenter contract with a check taking bankAccount and usageType strings, an argument-free
 * account fetch, show and hide progress calls, and an onEvent handler.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 提现后验证
 *
 */
public interface WithdrawAccountPresenter extends IBasePresenter {

    void verifyAccount(String bankAccount, String usageType);

    public void onEvent(ClassEvent<BaseModel> events);

    void getAccountInfo();
    void showProgress();

    void hideProgress();

}
