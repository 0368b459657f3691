/*
 * Presenter contract with argument-free success and fail callbacks, order creation from an amount
 * string, pay order creation from a token and encAcctId, an int type setter, and an onEvent
 * handler.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 选择充值金额
 *
 */
public interface RechargeSelectPresenter extends IBasePresenter {

    void showRechargeSuccess();

    void showRechargeFail();

    void createRechargeOrder(String payAmount);

    void createPayOrder(String payToken, String encAcctId);

    void setRechargeType(int val);

    public void onEvent(ClassEvent<BaseModel> events);
}
