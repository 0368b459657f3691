/*
 * Presenter contract with an onEvent handler for ClassEvent<BaseModel> and an order creation
 * taking bank code, card sign, user name and idNo.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 绑卡数据
 *
 */
public interface CardBindPresenter extends IBasePresenter {

    public void onEvent(ClassEvent<BaseModel> events);

    void createBindOrder(String bankCode, String cardSign, String userName, String idNo);
}
