/*
 * Handles changing, first-time setting and resetting of the pay password, and the payment that may
 * follow setting one. Each entry method checks the two entries with verifyPasswordInput and then
 * calls the nested PayPwdApi; replies arrive in onEvent by event type. pageSource and payPassword
 * are stored by the entry methods and read when the reply arrives, and the orderId stored when a
 * quick pay starts is read by the type-20 branch. So the matching entry call must come before each
 * event.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.act.fragment.pay.PayResultHandler;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.core.EvdeTraCore;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.PayPwdPresenter;
import com.evdetra.sdk.callback.CardInfoCallback;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserState;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;
import com.google.gson.Gson;

public final class PayPwdPresenterImpl extends BasePresenterImpl implements PayPwdPresenter {

    /**
     * Screen the flow started from; it decides where a type-32 or type-35 success navigates.
     */
    private int pageSource;
    private String payTools;
    private CardInfoCallback view;
    /**
     * A single Bundle is reused for every navigation from this presenter, so keys set earlier stay
     * present in later navigations.
     */
    private Bundle bundle;
    private PayPwdApi api;
    /**
     * Set when a quick pay starts after a password is set; the type-20 success branch queries this
     * order.
     */
    private int orderId;
    /**
     * Kept from setPayPassword so that payment can use it once the password is confirmed as set.
     */
    private String payPassword;


    public PayPwdPresenterImpl(CardInfoCallback view) {
        this.view = view;
        api = new PayPwdApi();
        bundle = new Bundle();
    }


    @Override
    public final void changePayPassword2(String fristpswText, String confirmPswText) {
        if (verifyPasswordInput(fristpswText, confirmPswText)) {
            // The value cached by RememberVerifyFragment is sent as the verify code, together with
            // the new password.
            api.changePayPassword(RememberVerifyFragment.cachedValue, fristpswText);
        }
    }

    @Override
    public final void setPayPassword(String fristpswText, String confirmPswText, int evdeTraStrtegy, String payTools1, String uuid, String verifyCode) {
        // Source and tools are stored before validation, so they change even when the input is
        // rejected.
        pageSource = evdeTraStrtegy;
        payTools = payTools1;
        if (verifyPasswordInput(fristpswText, confirmPswText)) {
            // Only the confirmation copy is kept; after validation it equals the first entry.
            payPassword = confirmPswText;
            api.setPayPwd4SMS(uuid, verifyCode, payPassword);
        }
    }

    @Override
    public final void resetPayPassword(String password, String repassword, int pageSource1, String payTools1, String uuid, String verifyCode) {
        pageSource = pageSource1;
        payTools = payTools1;
        if (verifyPasswordInput(password, repassword)) {
            // Sends repassword, which matches password once validated; payPassword is not updated
            // here.
            api.resetPayPwd4SMS(uuid, verifyCode, repassword);
        }
    }

    @Override
    public final void onEvent(ClassEvent<BaseModel> event) {

        // "000" reports ChangePassWord success to EvdeTraCore, shows a toast and closes the
        // current activity. Any other code reports failure with the model serialised by Gson and
        // switches to page 1005.
        if (event.getType() == 18) {
            BaseModel model = event.getData();

            if ("000".equals(model.responseCode)) {

                // notifyResult is called statically; the result of this getInstance call is not
                // used.
                EvdeTraCore.getInstance();
                EvdeTraCore.notifyResult(EvdeTraResultCode.ChangePassWord_SUCCESS_CODE.getCode(), model.responseMsg, new Gson().toJson(model));
                ToastUtil.showToast("重置密码成功");
                EvdeTraManager.currentActivity.finish();
            } else {

                EvdeTraCore.getInstance();
                EvdeTraCore.notifyResult(EvdeTraResultCode.ChangePassWord_FAIL_CODE.getCode(), model.responseMsg, new Gson().toJson(model));
                FragmentSwitchUtils.clearTopChangeFragment(1005, null);
            }
        } else if (event.getType() == 32) {
            // On success, the user is marked as having a pay password, and navigation then depends
            // on pageSource.
            if ("000".equals(((ResultPayPwd4SMS) event.getData()).responseCode)) {

                ToastUtil.showToast("密码设置成功");
                UserState.setPayPasswordSet(true);

                // Source 1000 goes on to page 1004 when a bank card is bound; otherwise the
                // activity closes.
                if (pageSource == 1000) {
                    if (UserState.isBankCardBound()) {
                        bundle.putInt("page_source_param", 1000);
                        FragmentSwitchUtils.clearTopChangeFragment(1004, bundle);
                    } else {
                        EvdeTraManager.currentActivity.finish();
                    }
                } else if (pageSource == FragmentManagerFactory.New_SelectPay_Fragment_Parm) {
                    if (EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig) {
                        SelectPayConfig payconfig = (SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder();
                        ResultOrder resultOrder = payconfig.getResultOrder();

                        // view.getCardNumber() carries the chosen method, "balancePay" or
                        // "quickPay"; any other value leads to no request.
                        if ("balancePay".equals(view.getCardNumber())) {
                            api.balancePay(resultOrder.getOrderId(), payPassword,
                                    resultOrder.getOrderAmount() + "");

                        } else if ("quickPay".equals(view.getCardNumber())) {

                            Card card = view.getCard();

                            api.quickPay(card.getToolCode(), resultOrder.getOrderId(),
                                    resultOrder.getOrderAmount() + "", card.getId(), payPassword);

                            // The quick-pay parameters are saved in the shared bundle, so the
                            // code-entry page opened on a type-20 "111" reply receives them.
                            bundle.putString("service", card.getToolCode());
                            orderId = resultOrder.getOrderId();
                            bundle.putInt("orderId", orderId);
                            bundle.putString("payAmount", resultOrder.getOrderAmount() + "");
                            bundle.putInt("cardId", card.getId());
                            bundle.putString("payPassword", payPassword);
                        }
                    }
                } else {
                    // Any other source returns directly to that page.
                    FragmentSwitchUtils.clearTopChangeFragment(pageSource, null);
                }
            }

        } else if (event.getType() == 35) {
            // When the reset passes, a toast is shown and the flow returns to the stored
            // pageSource; a failed verification does nothing.
            if (((ResultPayPwd4SMS) event.getData()).isPassVerify()) {

                ToastUtil.showToast("重置密码成功");
                FragmentSwitchUtils.clearTopChangeFragment(pageSource, null);
            }
        } else if (event.getType() == 24) {

            //余额支付之后自动查询订单
            if (EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig) {
                SelectPayConfig payconfig = (SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder();
                ResultOrder resultOrder = payconfig.getResultOrder();
                // A balance-payment reply (type 24) starts an order query whatever its response
                // code is.
                api.queryMerge(resultOrder.getOrderId() + "");
            }

        } else if (event.getType() == 15) {

            if (EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig) {
                SelectPayConfig payconfig = (SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder();
                ResultOrder resultOrder = payconfig.getResultOrder();

                // The handler's retryCount is set to 3 before the order result is handled.
                PayResultHandler.getInstance().retryCount = 3;

                //查询订单状态回调
                PayResultHandler.getInstance().handleOrderResultWithArg((RealResultPayOrder) event.getData(), resultOrder.getOrderId());
            }

        } else if (event.getType() == 20) {
            //快捷支付   能获取验证码的反馈
            ResultQuickPay resultQuickPay = (ResultQuickPay) event.getData();
            // "000" queries the order saved in orderId. "111" means an SMS code is needed, so the
            // shared bundle, which already holds the quick-pay fields, opens the code-entry page.
            if (resultQuickPay.responseCode.equals("000")) {
                api.queryMerge(orderId + "");
            } else if (resultQuickPay.responseCode.equals("111")) {                                     //验证码
                bundle.putInt("page_source_param", FragmentManagerFactory.Input_PayPsw_Fragment_Parm);
                bundle.putParcelable("resultQuickPay", resultQuickPay);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
            }

        }
    }

    /**
     * Checks run in order: first entry non-empty, second entry non-empty, then equality. The first
     * check that fails shows its own toast and returns false; for example, "123456" and "123465"
     * pass both emptiness checks but fail the equality check.
     */
    private static boolean verifyPasswordInput(String pswText, String confirmPswText) {
        if (StringUtil.isEmpty2(pswText)) {
            ToastUtil.show(R.string.eju_set_paypwd_six);
            return false;
        }
        if (StringUtil.isEmpty2(confirmPswText)) {
            ToastUtil.show(R.string.eju_set_paypwd_six_agin);
            return false;
        }
        if (!confirmPswText.equals(pswText)) {
            ToastUtil.show(R.string.eju_password_some_hint);
            return false;
        }
        return true;
    }

    /**
     * Every override only calls the ApiRequester method of the same name, which lets the enclosing
     * presenter in this package call the protected methods.
     */
    final class PayPwdApi extends ApiRequester {
        @Override
        protected final void changePayPassword(String verifyCode, String password) {
            super.changePayPassword(verifyCode, password);
        }

        @Override
        protected final void setPayPwd4SMS(String uuid, String verifyCode, String password) {
            super.setPayPwd4SMS(uuid, verifyCode, password);
        }

        @Override
        protected final void resetPayPwd4SMS(String uuid, String verifyCode, String repassword) {
            super.resetPayPwd4SMS(uuid, verifyCode, repassword);
        }

        @Override
        protected final void queryMerge(String tradeId) {
            super.queryMerge(tradeId);
        }

        @Override
        protected final void balancePay(int orderId, String payPassword, String payAmount) {
            super.balancePay(orderId, payPassword, payAmount);
        }

        @Override
        protected final void quickPay(String toolCode, int orderId, String payAmount, int cardId, String payPassword) {
            super.quickPay(toolCode, orderId, payAmount, cardId, payPassword);
        }
    }
}
