/*
 * Starts withdrawals and balance payments and handles their replies. onCodeFailure sends a
 * withdrawal and onCodeSuccess a balance payment, each after input checks and both through the
 * nested WithdrawApi. onEvent reacts to the withdrawal reply (type 12), the balance-payment reply
 * (type 24) and order-status queries (type 15). The amount stored by either entry method is shown
 * on the withdrawal-result page, so it reflects whichever request went out last.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayResultHandler;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.presenter.EventPresenter;
import com.evdetra.sdk.callback.CardSelectCallback;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class WithdrawPresenterImpl extends BasePresenterImpl implements EventPresenter {

    /**
     * Amount of the latest request; it is passed to the result page on a type-12 reply.
     */
    private String verifyPasswordAmount;
    private CardSelectCallback view;
    private WithdrawApi api;

    public WithdrawPresenterImpl(CardSelectCallback view) {
        this.view = view;
        api = new WithdrawApi();
    }


    @Override
    public final void onCodeFailure(int bankcardId, String text, String payText) {
        // text is the amount and payText the password: a card id of -1 or an empty amount returns
        // silently, and only a missing password gets a toast.
        if (bankcardId == -1 || StringUtil.isEmpty2(text)) {
            return;
        }
        if (StringUtil.isEmpty2(payText)) {
            ToastUtil.show(R.string.eju_please_input_pay_password_text);
            return;
        }
        verifyPasswordAmount = text;
        api.withdrawCash(String.valueOf(bankcardId), text, payText);
    }

    @Override
    public final void onCodeSuccess(int orderId, String text, String payAmount) {
        // Here text is the password and payAmount the amount: orderId -1 or an empty amount
        // returns silently, and an empty password shows a toast.
        if (orderId == -1 || StringUtil.isEmpty2(payAmount)) {
            return;
        }
        if (StringUtil.isEmpty2(text)) {
            ToastUtil.show(R.string.eju_please_input_pay_password_text);
            return;
        }
        verifyPasswordAmount = payAmount;
        api.balancePay(orderId, text, payAmount);

    }

    @Override
    public final void onEvent(ClassEvent<BaseModel> event) {
        if (event.getType() == 12) {
            //提现
            ResultTradeCode resultTradeCode = (ResultTradeCode) event.getData();
            // Codes "000" and "111" both open the result page, which also receives the code.
            if ((resultTradeCode != null && "000".equals(resultTradeCode.responseCode)) || "111".equals(resultTradeCode.responseCode)) {
                Bundle bundle = new Bundle();
                // The card label is the bank name plus the last four digits of the card number, so
                // a card ending in 1234 gives "<bank>(尾号1234)".
                bundle.putString("withdrawresult_cardinfo_param", view.getSelectedCard().getBankName() + "(尾号" + StringUtil.getLast4(view.getSelectedCard().getCardNum()) + ")");
                bundle.putString("code", resultTradeCode.responseCode);
                bundle.putString("verify_password_amount_param", verifyPasswordAmount);
                bundle.putString("withdraw_tradeId_param", resultTradeCode.getTradeId() + "");
                bundle.putString("expectedTime", StringUtil.formatDateTime(resultTradeCode.getExpectedTime()));
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.WithdrawResult_Fragment_Param, bundle);
            } else {
                // "mb04" only clears the password field. Any other code reports WITHDRAW_FAIL_CODE
                // to the host's result callback and opens the error page with source 1004.
                if (resultTradeCode != null && resultTradeCode.responseCode.equals("mb04")) {
                    view.cleanPassWord();
                } else {
                    EvdeTraManager.getInstance().getBuilder().getEvdeTraResult().callResult(
                            EvdeTraResultCode.WITHDRAW_FAIL_CODE.getCode(), resultTradeCode.responseMsg, null);

                    Bundle bundle = new Bundle();
                    bundle.putInt("page_source_param", 1004);
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Error_Frament_Param, bundle);
                }
            }
        } else if (event.getType() == 24) {

            ResultPayOrder resultPayOrder = (ResultPayOrder) event.getData();
            // Only "mb04" is acted on; other balance-payment replies do nothing here.
            if (resultPayOrder != null && resultPayOrder.responseCode.equals("mb04")) {
                view.cleanPassWord();
            }
        } else if (event.getType() == 15) {
            //查询订单状态回调
            PayResultHandler.getInstance().retryCount = 3;
            // retryCount is set to 3 before the order result is handled.
            PayResultHandler.getInstance().handleOrderResult((RealResultPayOrder) event.getData());
        }
    }

    /**
     * Both overrides only forward to ApiRequester, which makes its protected methods callable from
     * the enclosing presenter in this package.
     */
    final class WithdrawApi extends ApiRequester {
        @Override
        protected final void withdrawCash(String bankId, String amount, String password) {
            super.withdrawCash(bankId, amount, password);
        }

        @Override
        protected final void balancePay(int tradeId, String payPassword, String payAmount) {
            super.balancePay(tradeId, payPassword, payAmount);
        }
    }
}
