/*
 * Presenter contract with a countdown callback taking an int, an agreement display, a code send by
 * request id and int type, a bind-code send taking eight strings of order and card data, and an
 * onEvent handler.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 支付页面中绑定银行卡
 *
 */
public interface BindCodePresenter extends IBasePresenter {

    void onCountdown(int times);

    void showServiceAgreement();

    void sendCode(String requestId, int type);

    void sendBindCode(String channelPayType, String acate, String tempData, String orderToken, String bcode, String bname, String cardNo, String cardSign);

    public void onEvent(ClassEvent<BaseModel> events);
}
