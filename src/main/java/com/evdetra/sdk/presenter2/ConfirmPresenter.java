/*
 * Ends an offline payment: confirm() finishes the activity held in EvdeTraManager.currentActivity
 * and then reports OFFLINE_PAY_WATING_C0DE, with two empty strings, through the builder's result
 * callback.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.callback.NetworkCallback;
import com.evdetra.sdk.service.EvdeTraResultCode;

/**
 * Description: <线下支付确认>
 */
public final class ConfirmPresenter extends BasePresenterImpl implements com.evdetra.sdk.presenter.ConfirmPresenter {
    private NetworkCallback view;

    public ConfirmPresenter(NetworkCallback view) {
        this.view = view;
    }

    @Override
    public void confirm() {
        /*
         * 完成支付
         */
        EvdeTraManager.currentActivity.finish();
        // The activity is finished first, so the host receives the waiting code after the SDK
        // screen has started closing.
        EvdeTraManager.getInstance().getBuilder().getEvdeTraResult().callResult(EvdeTraResultCode.OFFLINE_PAY_WATING_C0DE.getCode(), "", "");
    }

}
