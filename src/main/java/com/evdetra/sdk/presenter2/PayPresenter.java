/*
 * Drives the order and payment screen. createPayOrder and createRechargeOrder check their input
 * and send a request. The created order comes back through onEvent as event type 13 or 14; the
 * presenter stores it, publishes its id in SelectPayFragment.orderId, and builds an ordered list
 * of pay tools for the view. The view reports the chosen row with setRechargeType.
 * showRechargeFail then routes by that row's kind to a password, verify, card or bind-card page,
 * or sends a pay request. Replies of types 22 and 23 launch the payment utilities, and
 * aliPayReturn posts the result back to the server.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayResultHandler;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.dialog.BindCardTipDialog;
import com.evdetra.sdk.dialog.LoadingDialogManager;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.PayResult.AlipayResult;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.presenter.RechargeSelectPresenter;
import com.evdetra.sdk.callback.PayToolCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserState;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;
import com.evdetra.sdk.utils.net.UrlConfig;
import com.evdetra.sdk.utils.payutils.AlipayUtil;
import com.evdetra.sdk.utils.payutils.WeixinpayUtil;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

/**
 * Implementing AlipayUtil.PayBack lets the launch made in onEvent report its outcome to
 * aliPayReturn.
 */
public final class PayPresenter extends com.evdetra.sdk.base.BasePresenterImpl implements RechargeSelectPresenter, AlipayUtil.PayBack {

    /**
     * Rebuilt for each created order; setRechargeType stores positions in this list in
     * currentIndex.
     */
    private LinkedList<BasePayToolBean> payTools;
    private PayToolCallback view;
    private ResultOrder order;
    /**
     * Starts at 0, so if setRechargeType is never called the first row is used.
     */
    private int currentIndex = 0;
    private PayNetwork network;
    private String payType;
    /**
     * Shared by the card branch and its dialog callback; it is never cleared, so keys put in for
     * one card stay until they are overwritten.
     */
    private Bundle payBundle;

    public PayPresenter(PayToolCallback view) {
        this.view = view;
        this.network = new PayNetwork();
        this.payBundle = new Bundle();

    }

    /**
     * Each override only calls super, so the presenter can reach ApiRequester's protected request
     * methods.
     */
    final class PayNetwork extends ApiRequester {

        @Override
        protected final void createPayOrder(String productId, String userId) {
            super.createPayOrder(productId, userId);
        }

        @Override
        protected final void createRechargeOrder(String amount) {
            super.createRechargeOrder(amount);
        }

        @Override
        protected final void barcodePay(String type, int orderId, String amount) {
            super.barcodePay(type, orderId, amount);
        }

        @Override
        protected final void weixinSDKPay(String type, int orderId, String amount) {
            super.weixinSDKPay(type, orderId, amount);
        }

        @Override
        protected final void alipaySDKPay(String type, int orderId, String amount) {
            super.alipaySDKPay(type, orderId, amount);
        }

        @Override
        protected final void queryMerge(String orderId) {
            super.queryMerge(orderId);
        }

        @Override
        public final void receiveSyncResult(String returnType, String jsonStr) {
            super.receiveSyncResult(returnType, jsonStr);
        }
    }

    @Override
    public final void queryPayment() {
    }

    @Override
    public final void onEvent(ClassEvent<BaseModel> event) {
        // Types 13 and 14 both carry a newly created order and go to the else branch below; the
        // other types are handled here by value.
        if (event.getType() != 13 && event.getType() != 14) {
            if (event.getType() == 21) {
                event.getData();
            } else if (event.getType() == 22) {
                ResultWeixin resultWeixin = (ResultWeixin) event.getData();
                // Type 22 carries ResultWeixin parameters, which are launched on the current
                // activity.
                WeixinpayUtil.getInstance().pay(resultWeixin, EvdeTraManager.currentActivity);
            } else if (event.getType() == 23) {
                ResultAlipay resultAlipay = (ResultAlipay) event.getData();
                // Passing this as the callback makes the outcome come back through aliPayReturn
                // with the same interactId.
                AlipayUtil.getInstance().pay(resultAlipay.getUrlParam(), EvdeTraManager.currentActivity, this, resultAlipay.getInteractId());
            } else if (event.getType() == 15) {
                // retryCount on the shared handler is set to 4 before it handles the order result.
                PayResultHandler.getInstance().retryCount = 4;
                PayResultHandler.getInstance().handleOrderResult((RealResultPayOrder) event.getData());
            } else if (event.getType() == 30) {
                if (event.getData().responseCode.equals("000")) {
                    // Both response codes send the same queryMerge, using the order id stored in
                    // SelectPayFragment.
                    this.network.queryMerge("" + SelectPayFragment.orderId);
                } else {
                    this.network.queryMerge("" + SelectPayFragment.orderId);
                }
            }
        } else {
                // The payload is cast to ResultOrder; if it is null, no tool list is built and no
                // view callback runs.
                this.order = (ResultOrder) event.getData();
                if (this.order != null) {
                    // Stored in a static field so later calls, such as the queryMerge for event
                    // 30, can read it.
                    SelectPayFragment.orderId = this.order.getOrderId();
                    this.payTools = new LinkedList<>();
                    List<Tool> tools = this.order.getTools();
                    if (tools != null) {
                        // Pay tools are listed in a fixed order: balance, WeChat SDK, Alipay SDK, WeChat barcode, then cards and quick pay
                        for (Tool tool : tools) {
                            if ("balancePay".equals(tool.getCode())) {
                                this.payTools.add(new BasePayToolBean("pay_balance_param", this.order.getPayerBalance(), true));
                                // The view gets onOrderFailed, but the balance row is still added
                                // as enabled and the tool list still loads. Example: balance 5.00
                                // and amount 8.00 give onOrderFailed plus a balance row.
                                if (this.order.getPayerBalance().doubleValue() < this.order.getOrderAmount().doubleValue()) {
                                    this.view.onOrderFailed();
                                }

                            }
                        }
                        for (Tool tool : tools) {
                            if ("weixinSDKPay".equals(tool.getCode())) {
                                this.payTools.add(new BasePayToolBean("pay_tool_param", tool, true));
                            }
                        }
                        for (Tool tool : tools) {
                            if ("alipaySDKPay".equals(tool.getCode())) {
                                this.payTools.add(new BasePayToolBean("pay_tool_param", tool, true));
                            }
                        }
                        for (Tool tool : tools) {
                            if ("weixinBarcodePay".equals(tool.getCode())) {
                                this.payTools.add(new BasePayToolBean("pay_tool_param", tool, true));
                            }
                        }
                        // Tool codes other than the five checked in these loops get no row.
                        for (Tool tool : tools) {
                            if ("quickPay".equals(tool.getCode())) {
                                // For quickPay, each saved card becomes a row enabled by its own
                                // isEnable, and the quickPay row itself follows the cards.
                                // Example: tools [quickPay, balancePay] with two cards give rows
                                // balance, card, card, quickPay.
                                List<Card> cards = this.order.getCards();
                                if (cards != null) {
                                    for (Card card : cards) {
                                        this.payTools.add(new BasePayToolBean("pay_card_param", card, card.isEnable()));
                                    }
                                }
                                this.payTools.add(new BasePayToolBean("pay_tool_param", tool, true));
                            }
                        }
                    }
                    if (this.order != null) {
                        this.view.onOrderCreated(this.order);
                    }
                    // The view gets the order first and then the tool list.
                    this.view.onPayToolsLoaded(this.payTools);
                }
            }
        }

    @Override
    public final void createPayOrder(String productId, String userId) {
        // If either id is empty by isEmpty2, a toast is shown and no request is sent.
        if (StringUtil.isEmpty2(productId) || StringUtil.isEmpty2(userId)) {
            ToastUtil.show(R.string.eju_create_order_null);
        } else {
            this.network.createPayOrder(productId, userId);
        }
    }

    @Override
    public final void createRechargeOrder(String amount) {
        if (StringUtil.isEmpty2(amount)) {
            ToastUtil.show(R.string.eju_create_order_null);
        } else {
            this.network.createRechargeOrder(amount);
        }
    }

    @Override
    public final void showRechargeFail() {
        // Nothing happens until an order has produced at least one tool row; an order id of -1 is
        // also refused.
        if (this.payTools != null && this.payTools.size() > 0 && this.order != null) {
            if (this.order.getOrderId() != -1) {
                // currentIndex is not checked against the list size here, so it must be a valid
                // row.
                BasePayToolBean bean = this.payTools.get(this.currentIndex);
                this.payType = bean.getType();
                if (bean != null && bean.isEnable()) {
                    // Balance row: with a pay password and enough balance, opens the pay-password
                    // page with the order. With too little balance, shows a toast and stops. With
                    // no pay password, opens the verify-status page. All three are tagged with
                    // page source 1003.
                    if ("pay_balance_param".equals(bean.getType())) {
                        final Bundle bundle = new Bundle();
                        bundle.putInt("page_source_param", 1003);
                        if (UserState.isSetPayPassword()) {
                            bundle.putParcelable("verify_order_param", this.order);
                            if (this.order.getPayerBalance().doubleValue() < this.order.getOrderAmount().doubleValue()) {
                                ToastUtil.showToast("账户余额不足");
                                return;
                            } else {
                                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VerifyPayPassWord_Fragment_Param, bundle);
                                return;
                            }
                        }
                        bundle.putInt("page_source_param", 1003);
                        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
                    } else if ("pay_card_param".equals(bean.getType())) {
                        final Card selectedCard = (Card) bean.getData();
                        // A card with bank code CMB is refused unless the amount is above 1.0.
                        // Example: 1.00 on a CMB card shows the toast, 1.01 goes on, and any other
                        // bank goes on at any amount.
                        if (!selectedCard.getBankCode().equals("CMB") || this.order.getOrderAmount().doubleValue() > 1.0d) {
                            this.payBundle.putInt("page_source_param", SelectPayFragment.pageSource);
                            if (UserState.isSetPayPassword()) {
                                // A card with status "cash80" first shows BindCardTipDialog. Only
                                // on confirm are the card id and page source 1003 put in payBundle
                                // and the pay-code page opened.
                                if (selectedCard.getStatus().equals("cash80")) {
                                    new BindCardTipDialog(new BindCardTipDialog.ConfirmListener() {
                                        @Override
                                        public final void onConfirm() {
                                            PayPresenter.this.payBundle.putInt("cardId", selectedCard.getId());
                                            PayPresenter.this.payBundle.putInt("page_source_param", 1003);
                                            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, PayPresenter.this.payBundle);
                                        }
                                    }).showDialog();
                                    return;
                                }
                                // The usual card path passes the order and the card to the
                                // verify-pay page, with the page source taken from
                                // SelectPayFragment.pageSource.
                                this.payBundle.putParcelable("verify_order_param", this.order);
                                this.payBundle.putParcelable("select_card_param", selectedCard);
                                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VerifyPay_Fragment_Param, this.payBundle);
                                return;
                            }
                            // Without a pay password, the card path replaces the page source with
                            // 1003 and opens verify-status.
                            this.payBundle.putInt("page_source_param", 1003);
                            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, this.payBundle);
                        } else {
                            ToastUtil.showToast("招行卡支付金额需大于1元");
                            return;
                        }
                    } else if ("pay_tool_param".equals(bean.getType())) {
                        Tool tool = (Tool) bean.getData();
                        // The quickPay row opens bind-card when a pay password is set, and
                        // otherwise verify-status with source 1003.
                        if ("quickPay".equals(tool.getCode())) {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("page_source_param", SelectPayFragment.pageSource);
                            if (UserState.isSetPayPassword()) {
                                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindCard_Fragment_Param, mBundle);
                            } else {
                                mBundle.putInt("page_source_param", 1003);
                                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, mBundle);
                            }
                        } else if ("alipaySDKPay".equals(tool.getCode())) {
                            // The other tool codes send a pay request with the order id and the
                            // amount as text; the reply comes back through onEvent.
                            this.network.alipaySDKPay(tool.getCode(), this.order.getOrderId(), this.order.getOrderAmount().toString());
                        } else if ("alipayBarcodePay".equals(tool.getCode())) {
                            this.network.barcodePay(tool.getCode(), this.order.getOrderId(), this.order.getOrderAmount().toString());
                        } else if ("weixinSDKPay".equals(tool.getCode())) {
                            this.network.weixinSDKPay(tool.getCode(), this.order.getOrderId(), this.order.getOrderAmount().toString());
                        } else if ("weixinBarcodePay".equals(tool.getCode())) {
                            this.network.barcodePay(tool.getCode(), this.order.getOrderId(), this.order.getOrderAmount().toString());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setRechargeType(int index) {
        // The index is stored without checks; showRechargeFail reads it.
        this.currentIndex = index;
    }

    @Override
    public final void showRechargeSuccess() {
        Bundle bundle = new Bundle();
        // Opens the agreement page with the bank limit URL and a fixed title.
        bundle.putString("agreement_url_param", UrlConfig.bankLimitUrl);
        bundle.putString("agreement_title_param", "限额说明");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, bundle);
    }

    @Override
    public final void aliPayReturn(String result, String interactId) {
        AlipayResult alipayResult = new AlipayResult(result);
        // Result status 6001 ends with a toast and no server call.
        if (alipayResult.getResultStatus().equals("6001")) {
            ToastUtil.showToast("支付宝支付取消");
            return;
        }
        // The loading dialog is shown first. The parsed result is then turned back into JSON with
        // Gson and sent, with interactId, through receiveSyncResult.
        LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).showDialog();
        this.network.receiveSyncResult(interactId, new Gson().toJson(alipayResult));
    }
}
