/*
 * Turns a loaded order into a list of payment choices and starts the payment the user picks. Event
 * type 13 delivers the order, and onOrderLoaded splits its tools into enabled entries followed by
 * unavailable ones in payTools; the first card entry is then labelled through setPayTimeout and
 * the view. onOrderUpdated maps a list position to the balance, card, SDK or offline flow. Later
 * events hand SDK replies to WeixinpayUtil and AlipayUtil, pass pay results to PayResultHandler
 * and open the offline payment page. The order and payTools fields are shared across all of these,
 * so the type-13 event must arrive before any selection or result event.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.fragment.pay.PayResultHandler;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.dialog.BindCardTipDialog;
import com.evdetra.sdk.dialog.LoadingDialogManager;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.model.PayResult.AlipayResult;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.presenter.PayOrderPresenter;
import com.evdetra.sdk.callback.CountdownCallback;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: <订单状态检测 、相关支付逻辑、支付回调处理>
 */
public final class PayToolsPresenter extends BasePresenterImpl implements PayOrderPresenter, AlipayUtil.PayBack {
    /**
     * Positions passed to onOrderUpdated, onOrderStatus and setPayTimeout index this list, so they
     * must come from the list built by onOrderLoaded for the same order.
     */
    private ArrayList<BasePayToolBean> payTools;
    CountdownCallback view;
    /**
     * Shared between calls: onOrderStatus clears it before filling it, while the card branch of
     * onOrderUpdated adds to whatever it already holds.
     */
    private Bundle pageBundle;
    /**
     * 当前订单实例
     */
    private ResultOrder order;
    /**
     * 不可用的支付方式
     */
    private ArrayList<BasePayToolBean> unavailableTools;

    private String selectedType;
    private PayNetProxy payProxy;

    public PayToolsPresenter(CountdownCallback view) {
        this.view = view;
        pageBundle = new Bundle();
        payProxy = new PayNetProxy();
    }


    @Override
    public void onPayDone() {
        /* 银行限额页面弹框 */
        Bundle bundle = new Bundle();
        // Opens the agreement fragment loaded with UrlConfig.bankLimitUrl and a fixed title.
        bundle.putString("agreement_url_param", UrlConfig.bankLimitUrl);
        bundle.putString("agreement_title_param", "限额说明");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, bundle);
    }

    /**
     * 跳转到订单状态检测页面
     */
    @Override
    public void onOrderStatus(int position, ResultOrder order) {
        // Clearing first drops keys left by the card branch of onOrderUpdated, which writes into
        // this same bundle.
        pageBundle.clear();
        pageBundle.putParcelableArrayList("basePayTools", payTools);
        pageBundle.putInt("select_paytools_param", position);
        // The BigDecimal amount is stored as a double under the key "blance", spelled exactly as
        // written here.
        pageBundle.putDouble("blance", order.getOrderAmount().doubleValue());
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Select_PayTools_Fragment_Parm, pageBundle);

    }

    @Override
    public void onOrderUpdated(int position, ResultOrder rOrder) {
        // Nothing happens until onOrderLoaded has built a non-empty list, and an order id of -1 is
        // treated as no order.
        if (payTools == null || payTools.size() <= 0) {
            return;
        }
        if (rOrder == null || rOrder.getOrderId() == -1) {
            return;
        }
        // position must be a valid index into payTools, or get throws IndexOutOfBoundsException.
        BasePayToolBean payTool = payTools.get(position);
        selectedType = payTool.getType();
        if (payTool != null) {
            // Disabled entries, which onOrderLoaded appends at the end, do nothing when picked.
            if (payTool.isEnable()) {
                if ("pay_balance_param".equals(payTool.getType())) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("page_source_param", FragmentManagerFactory.New_SelectPay_Fragment_Parm);
                    // Without a pay password the user is sent to the verify status page first,
                    // tagged with payTools "balancePay".
                    if (!UserState.isSetPayPassword()) {
                        bundle.putInt("page_source_param", FragmentManagerFactory.New_SelectPay_Fragment_Parm);
                        bundle.putString("payTools", "balancePay");
                        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
                    } else {
                        /*
                         * 订单金额小于账户余额 才能使用余额支付
                         */
                        bundle.putParcelable("verify_order_param", rOrder);
                        // A balance equal to the amount passes this check, so balance 100.00
                        // against amount 100.00 goes on to password input; only a smaller balance
                        // shows the insufficient-balance toast.
                        if (rOrder.getPayerBalance().doubleValue() < rOrder.getOrderAmount().doubleValue()) {
                            ToastUtil.showToast("账户余额不足");
                        } else {
                            bundle.putString("payTools", "balancePay");
                            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Input_PayPsw_Fragment_Parm, bundle);
                        }

                    }
                } else if ("pay_card_param".equals(payTool.getType())) {
                    final Card card = (Card) payTool.getData();
                    // The card flow writes into the shared pageBundle rather than a fresh one, and
                    // the dialog listener below reads it later, so its contents must stay in place
                    // until the user confirms.
                    pageBundle.putInt("page_source_param", FragmentManagerFactory.New_SelectPay_Fragment_Parm);
                    if (!UserState.isSetPayPassword()) {
                        pageBundle.putString("payTools", "quickPay");
                        pageBundle.putParcelable("select_card_param", card);
                        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, pageBundle);
                    } else {
                        // A card with status "cash80" first shows BindCardTipDialog; only on
                        // confirm is the card id added and the pay code verification page opened,
                        // without the order or card parcel that the other branch adds.
                        if (card.getStatus().equals("cash80")) {
                            BindCardTipDialog bindCardTipDialog = new BindCardTipDialog(new BindCardTipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    pageBundle.putInt("cardId", card.getId());
                                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, pageBundle);
                                }
                            });
                            bindCardTipDialog.showDialog();
                        } else {
                            pageBundle.putParcelable("verify_order_param", rOrder);
                            pageBundle.putParcelable("select_card_param", card);
                            pageBundle.putString("payTools", "quickPay");
                            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Input_PayPsw_Fragment_Parm, pageBundle);
                        }
                    }
                } else if ("pay_tool_param".equals(payTool.getType())) {
                    // The tool code picks the request: both SDK codes pass the tool code, the
                    // order id and the amount string, offlinePay passes the amount and then the id
                    // as a string, and any other code sends nothing.
                    Tool tool = (Tool) payTool.getData();
                    if ("alipaySDKPay".equals(tool.getCode())) {
                        payProxy.alipaySDKPay(tool.getCode(), rOrder.getOrderId(), rOrder.getOrderAmount().toString());
                    } else if ("weixinSDKPay".equals(tool.getCode())) {
                        payProxy.weixinSDKPay(tool.getCode(), rOrder.getOrderId(), rOrder.getOrderAmount().toString());
                    } else if ("offlinePay".equals(tool.getCode())) {
                        payProxy.offlinePay(rOrder.getOrderAmount().toString(), rOrder.getOrderId() + "");
                    }

                }
            }
        }

    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (event.getType() == 13) {
            // The order is cached here because events 15, 30 and 39 later read its id and amount.
            order = (ResultOrder) event.getData();
            onOrderLoaded(order);
            // Only the first card entry, if there is one, gets its label set and its index sent to
            // the view; an order with no cards leaves the view untouched.
            for (int i = 0; i < payTools.size(); i++) {
                if (payTools.get(i).getData() instanceof Card) {
                    setPayTimeout(i);
                    view.onCountdownTick(i);
                    break;
                }
            }

        } else if (event.getType() == 22) {
            ResultWeixin resultWeixin = (ResultWeixin) event.getData();
            // Needs EvdeTraManager.currentActivity to be set.
            WeixinpayUtil.getInstance().pay(resultWeixin, EvdeTraManager.currentActivity);
        } else if (event.getType() == 23) {
            ResultAlipay resultAlipay = (ResultAlipay) event.getData();
            // This presenter is handed over as the PayBack listener, together with the interact id
            // from the reply.
            AlipayUtil.getInstance().pay(resultAlipay.getUrlParam(), EvdeTraManager.currentActivity, this, resultAlipay.getInteractId());
        } else if (event.getType() == 15) {
            RealResultPayOrder realResult = (RealResultPayOrder) event.getData();
            // The result is handled against the id of the order cached by event 13.
            PayResultHandler.getInstance().handleOrderResultWithArg(realResult, order.getOrderId());
        } else if (event.getType() == 30) {
            // Resets PayResultHandler's shared retryCount to 4 before querying the cached order
            // again.
            PayResultHandler.getInstance().retryCount = 4;
            payProxy.queryMerge(order.getOrderId() + "");
        } else if (event.getType() == 39) {
            OfflinePayResult offlinePayResult = (OfflinePayResult) event.getData();
            // This check uses contains rather than equals, so any response code containing "111"
            // counts, unlike the exact match in OfflinePayPresenter.
            if (offlinePayResult.responseCode.contains("111")) {
                Bundle offlinePayBun = new Bundle();
                offlinePayBun.putParcelable("offlinePayresult", offlinePayResult);
                // The amount is cut to two decimals without rounding, so 12.349 becomes "12.34".
                offlinePayBun.putString("amount", "" + order.getOrderAmount().setScale(2, BigDecimal.ROUND_DOWN));
                offlinePayBun.putString("interactId", offlinePayResult.getInteractId());
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Offline_PayFragment_Parm, offlinePayBun);
            }
        }
    }


    /**
     * 订单支付工具动态判断
     */
    @Override
    public void onOrderLoaded(ResultOrder rOrder) {
        /*订单可用的支付方式*/
        ArrayList<Tool> tools = (ArrayList<Tool>) rOrder.getTools();
        // Both lists are rebuilt on every call, so positions taken from an earlier order are not
        // valid afterwards.
        payTools = new ArrayList<BasePayToolBean>();
        /*不可用的支付方式*/
        unavailableTools = new ArrayList<BasePayToolBean>();
        this.order = rOrder;
        // With no tools on the order, payTools stays empty.
        if (tools != null) {
            for (Tool tool : tools) {

                if ("quickPay".equals(tool.getCode())) {
                    /* 快捷支付 */
                    List<Card> cards = rOrder.getCards();
                    // Each card becomes its own entry ahead of the quickPay tool entry, and that
                    // tool entry is added as enabled even when no card is.
                    if (cards != null) {
                        for (Card card : cards) {
                            // Cards with bank code "CMB" are disabled for amounts of 1 or less, so
                            // 0.50 and 1.00 disable them while 1.01 does not.
                            if (card.getBankCode().equals("CMB")) {//招商银行限制
                                if (rOrder.getOrderAmount().doubleValue() <= 1) {
                                    card.setEnable(false);
                                }
                            }
                            if (card.isEnable()) {
                                payTools.add(new BasePayToolBean("pay_card_param", card, card.isEnable()));
                            } else {
                                unavailableTools.add(new BasePayToolBean("pay_card_param", card, card.isEnable()));
                            }

                        }
                    }
                    payTools.add(new BasePayToolBean("pay_tool_param", tool, true));
                } else if ("balancePay".equals(tool.getCode())) { //余额支付
                    // Balance is offered only when the amount is strictly below the balance, so
                    // amount 100 with balance 100 is listed as unavailable.
                    if ((rOrder.getOrderAmount().compareTo(rOrder.getPayerBalance()) < 0)) {
                        payTools.add(new BasePayToolBean("pay_balance_param", rOrder.getPayerBalance(), true));
                    } else {
                        unavailableTools.add(new BasePayToolBean("pay_balance_param", rOrder.getPayerBalance(), false));
                    }
                } else if ("alipaySDKPay".equals(tool.getCode())) {
                    // Each SDK or offline tool is judged by its first brand only, so getBrands()
                    // must hold at least one entry or get(0) throws.
                    Brand brand = tool.getBrands().get(0);
                    if (brand.isEnable()) {
                        payTools.add(new BasePayToolBean("pay_tool_param", tool, brand.isEnable()));
                    } else {
                        unavailableTools.add(new BasePayToolBean("pay_tool_param", tool, brand.isEnable()));
                    }

                } else if ("weixinSDKPay".equals(tool.getCode())) {
                    Brand brand = tool.getBrands().get(0);
                    if (brand.isEnable()) {
                        payTools.add(new BasePayToolBean("pay_tool_param", tool, brand.isEnable()));
                    } else {
                        unavailableTools.add(new BasePayToolBean("pay_tool_param", tool, brand.isEnable()));
                    }
                } else if ("offlinePay".equals(tool.getCode())) {
                    Brand brand = tool.getBrands().get(0);
                    if (brand.isEnable()) {
                        payTools.add(new BasePayToolBean("pay_tool_param", tool, brand.isEnable()));
                    } else {
                        unavailableTools.add(new BasePayToolBean("pay_tool_param", tool, brand.isEnable()));
                    }
                }
            }
            /*不可用的支付方式置后显示*/
            payTools.addAll(unavailableTools);

        }
    }

    /**
     * 设置支付方式名称及限额文案
     */
    @Override
    public void setPayTimeout(int i) {
        // Builds the name and limit text for entry i and hands both to view.onVerifyResult.
        if (payTools == null) return;
        // Tool entries show the first brand's bank name with a fixed limit text, cards show the
        // bank name, last four digits and their own once-limit, and the balance entry shows the
        // cached order's balance.
        if (payTools.get(i).getData() instanceof Tool) {
            Brand weixinBrand = ((Tool) payTools.get(i).getData()).getBrands().get(0);
            view.onVerifyResult(weixinBrand.getBankName() + "支付", "单笔限额0.5~5万");
        } else if (payTools.get(i).getData() instanceof Card) {
            final Card card = (Card) payTools.get(i).getData();
            view.onVerifyResult(card.getBankName() + "(尾号" + StringUtil.getLast4(card.getCardNum()) + ")", "单笔限额" + card.getOnceLimit() + "万");
        } else if (payTools.get(i).getType().equals("pay_balance_param")) {
            view.onVerifyResult("余额支付", "账户余额¥" + order.getPayerBalance());
        }
    }


    @Override
    public void createPayOrder(String type, String amount) {
        payProxy.createPayOrder(type, amount);
    }

    @Override
    public void queryPayment() {

    }

    /**
     * 支付宝支付回调
     */
    @Override
    public void aliPayReturn(String result, String orderId) {
        AlipayResult alipayResult = new AlipayResult(result);
        String resultStatus = alipayResult.getResultStatus();
        // Status "6001" only shows a cancellation toast; every other status shows the loading
        // dialog and sends the result, serialised by Gson, to the server for confirmation.
        if (resultStatus.equals("6001")) {
            ToastUtil.showToast("支付宝支付取消");
        } else {
            LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).showDialog();
            /*调用服务端同步接口查询*/
            payProxy.receiveSyncResult(orderId, new Gson().toJson(alipayResult));
        }
    }

    /**
     * The overrides let the presenter reach ApiRequester's protected request methods; each one
     * only calls super.
     */
    final class PayNetProxy extends ApiRequester {
        @Override
        protected void createPayOrder(String agreementCode, String orderId) {
            super.createPayOrder(agreementCode, orderId);
        }

        //创建充值订单 金额
        @Override
        protected void createRechargeOrder(String amount) {
            super.createRechargeOrder(amount);
        }

        @Override
        protected void barcodePay(String interactId, int toolId, String amount) {
            super.barcodePay(interactId, toolId, amount);
        }

        @Override
        protected void weixinSDKPay(String interactId, int payOrderId, String amount) {
            super.weixinSDKPay(interactId, payOrderId, amount);
        }

        @Override
        protected void alipaySDKPay(String interactId, int payOrderId, String amount) {
            super.alipaySDKPay(interactId, payOrderId, amount);
        }

        /**
         * 查询综合
         */
        @Override
        protected void queryMerge(String payOrderId) {
            super.queryMerge(payOrderId);
        }

        /**
         * 支付宝同步返回结果给服务端查询
         */
        @Override
        public void receiveSyncResult(String interactId, String alipayResult) {
            super.receiveSyncResult(interactId, alipayResult);
        }

        /**
         * 线下支付
         */
        @Override
        protected void offlinePay(String amount, String orderId) {
            super.offlinePay(amount, orderId);
        }
    }
}
