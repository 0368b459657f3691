/*
 * Presenter contract in which payOrder takes a password, a notify URL, a ResultOrder and a Card,
 * onOrderCreated takes no arguments, and onEvent receives ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 *订单
 *
 */
public interface OrderPresenter extends IBasePresenter {

    void payOrder(String password, String notifyUrl, ResultOrder order, Card card);

    void onOrderCreated();

    public void onEvent(ClassEvent<BaseModel> events);
}
