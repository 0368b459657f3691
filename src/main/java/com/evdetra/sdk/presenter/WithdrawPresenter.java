/*
 * Presenter contract with a withdraw submit taking amount, encAcctId, token and orderToken
 * strings, plus an onEvent handler for ClassEvent<BaseModel>.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 提现
 *
 */
public interface WithdrawPresenter extends IBasePresenter {

    void submitWithdraw(String amount, String encAcctId,String token,String orderToken);

    public void onEvent(ClassEvent<BaseModel> events);
}
