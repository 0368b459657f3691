/*
 * Presenter contract with an onEvent handler for ClassEvent<BaseModel> and a submit taking bcode,
 * bname, card sign, card number and card issuer strings.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 订单
 *
 */
public interface RechargeOrderPresenter extends IBasePresenter {

    public void onEvent(ClassEvent<BaseModel> events);

    void submitBankInfo(String bcode, String bname, String cardSign, String cardNo, String cardIssuer);
}
