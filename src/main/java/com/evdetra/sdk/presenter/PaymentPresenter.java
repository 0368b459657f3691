/*
 * Presenter contract with a submit taking order number, int certified status, jwt, submit URL and
 * Card, a string pay password setter, and an onEvent handler for ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 *
 * 支付
 */
public interface PaymentPresenter extends IBasePresenter {

    void submitPayment(String orderNo, int certifiedStatus, String jwt, String submitUrl, Card card);

    void setPayPassword(String value);

    public void onEvent(ClassEvent<BaseModel> events);
}
