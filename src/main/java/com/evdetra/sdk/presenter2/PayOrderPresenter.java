/*
 * Pays an order and follows its outcome through events. payOrder starts either a quick pay with
 * the chosen card or a balance pay, and keeps the order id in a field. The type 20 reply to quick
 * pay queries the merged result on 000, opens the pay-code verification screen on 111 and
 * otherwise refreshes the view; the type 24 reply queries the merged result unless its code is
 * mb04. The type 15 result goes to the shared PayResultHandler with the stored order id.
 * onOrderCreated opens the real-name auth screen for a forgotten password.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.act.fragment.pay.PayResultHandler;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.OrderPresenter;
import com.evdetra.sdk.callback.RefreshCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class PayOrderPresenter extends BasePresenterImpl implements OrderPresenter {

    /**
     * Set by payOrder and read by later events to query and handle the result; before any payOrder
     * call it holds 0.
     */
    private int orderId;
    RefreshCallback view;
    private Bundle params;
    private PayOrderApi api;

    public PayOrderPresenter(RefreshCallback view) {
        this.view = view;
        api = new PayOrderApi();
        params = new Bundle();
    }

    @Override
    public void payOrder(String payPassword, String selectType, ResultOrder order, Card card) {
        // An empty selectType, or any value other than quickPay and balancePay, sends nothing.
        if (StringUtil.isNotEmpty(selectType)) {
            if ("quickPay".equals(selectType)) {
                api.quickPay(card.getToolCode(), order.getOrderId(), order.getOrderAmount()+"", card.getId(), payPassword);
                // These values stay in the shared Bundle, which the 111 branch of the type 20
                // event later hands to the verification fragment.
                params.putString("service", card.getToolCode());
                orderId = order.getOrderId();
                params.putInt("orderId", order.getOrderId());
                params.putString("payAmount", order.getOrderAmount()+"");
                params.putInt("cardId", card.getId());
                params.putString("payPassword", payPassword);
            } else if ("balancePay".equals(selectType)) {
                // A null order here sends nothing and leaves orderId unchanged.
                if (order != null) {
                    orderId = order.getOrderId();
                    api.balancePay(order.getOrderId(),payPassword,order.getOrderAmount()+"");
                }
            }
        }
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        switch (event.getType()){
            case 24: {
                ResultPayOrder resultPayOrder = (ResultPayOrder) event.getData();
                // A null result or any code other than mb04 leads to a merge query for the stored
                // order id; mb04 only refreshes the view.
                if (resultPayOrder == null || !resultPayOrder.responseCode.equals("mb04")) {
                    api.queryMerge(orderId + "");
                } else {
                    view.onRefresh();
                }
                break;
            }
            case 15: {
                // retryCount on the shared handler is reset to 3 before each type 15 result is
                // handled.
                PayResultHandler.getInstance().retryCount = 3;
                RealResultPayOrder realResultPayOrder = (RealResultPayOrder) event.getData();
                PayResultHandler.getInstance().handleOrderResultWithArg(realResultPayOrder,orderId);
                break;
            }
            case 20: {
                ResultQuickPay resultQuickPay = (ResultQuickPay) event.getData();
                // Three outcomes: 000 queries the merged result, 111 opens the verification screen
                // with this reply, and any other code refreshes the view.
                if (resultQuickPay.responseCode.equals("000")) {
                    api.queryMerge(orderId + "");
                } else if (resultQuickPay.responseCode.equals("111")) {
                    // The reply is added to the Bundle that already holds the quick pay values
                    // from payOrder.
                    params.putInt("page_source_param", FragmentManagerFactory.Input_PayPsw_Fragment_Parm);
                    params.putParcelable("resultQuickPay", resultQuickPay);
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, params);
                } else {
                    view.onRefresh();
                }
                break;
            }
        }
    }

    @Override
    public void onOrderCreated() {
        // The Bundle is not cleared, so values from an earlier quick pay stay beside the
        // forget_Pwd flag.
        params.putInt("page_source_param", FragmentManagerFactory.Input_PayPsw_Fragment_Parm);
        params.putString("forget_Pwd", "forget_Pwd");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RealNameAuth_Fragment_Parm,params);
    }

    // Overrides expose the requester's protected calls to this presenter
    final class PayOrderApi extends ApiRequester{
        @Override
        protected void balancePay(int orderId, String payPassword, String payAmount) {
            super.balancePay(orderId, payPassword, payAmount);
        }

        @Override
        protected void quickPay(String toolCode, int orderId, String payAmount, int cardId, String payPassword) {
            super.quickPay(toolCode, orderId, payAmount, cardId, payPassword);
        }

        @Override
        protected void queryMerge(String orderId) {
            super.queryMerge(orderId);
        }
    }
}
