/*
 * Presenter contract with one recharge submit taking amount, pay token and encAcctId strings.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 *充值操作
 *
 */
public interface RechargePresenter extends IBasePresenter {

    void submitRecharge(String payAmount, String payToken, String encAcctId);
}
