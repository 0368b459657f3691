/*
 * Presenter contract with order creation from a pay token and encAcctId, callbacks for done, a
 * loaded ResultOrder, and an int status with a ResultOrder, an int timeout delay, and an onEvent
 * handler.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 支付订单
 *
 */
public interface PayOrderPresenter extends IBasePresenter {

    void createPayOrder(String payToken, String encAcctId);

    void onPayDone();

    void onOrderLoaded(ResultOrder order);

    void setPayTimeout(int delay);

    void onOrderUpdated(int status, ResultOrder order);

    public void onEvent(ClassEvent<BaseModel> events);

    void onOrderStatus(int status, ResultOrder order);
}
