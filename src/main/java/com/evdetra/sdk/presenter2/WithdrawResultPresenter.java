/*
 * Reports a finished withdrawal to the result callback registered on the EvdeTraManager builder,
 * then finishes the current activity. checkCardNumber takes the message from DataManager's
 * withdraw cash result and packs amount and tradeId into a JSON object. It passes both, with the
 * withdraw success code, to that callback.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.presenter.CardNumberPresenter;
import com.evdetra.sdk.callback.TokenCallback;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.MapToJsonUtil;
import com.evdetra.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawResultPresenter extends BasePresenterImpl implements CardNumberPresenter {

    private TokenCallback view;

    public WithdrawResultPresenter(TokenCallback view) {
        this.view = view;
    }

    @Override
    public void checkCardNumber(final String amount, final String tradeId) {
        String withdrawTitleText = "";
        // With no stored withdraw cash result, the message stays an empty string.
        if (DataManager.getInstance().getWithdrawCash() != null) {
             withdrawTitleText = StringUtil.emptyIfInvalid(DataManager.getInstance().getWithdrawCash().responseMsg);
        }
        // With no callback registered, nothing is reported, but the current activity is still
        // finished.
        if (EvdeTraManager.getInstance().getBuilder().getEvdeTraResult() != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("amount", amount);
            map.put("tradeId", tradeId);
            EvdeTraManager.getInstance().getBuilder().getEvdeTraResult().callResult(EvdeTraResultCode.WITHDRAW_SUCCESS_CODE.getCode(), withdrawTitleText, MapToJsonUtil.toJsonObject(map).toString());
        }
        EvdeTraManager.currentActivity.finish();
    }
}
