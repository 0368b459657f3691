/*
 * Drives card binding, quick payment and SMS code checks. Public methods check their input and
 * pass requests to the nested BindCardApi, whose overrides only forward to ApiRequester. Replies
 * come back through onEvent, keyed by an integer event type, and become PaymentCallback calls,
 * fragment switches or PayResultHandler calls. The uuid kept from a type-34 reply and the code
 * kept by verifyPayPassword are reused when a type-33 reply passes, so those calls must happen in
 * that order.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayResultHandler;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultReSendBindCode;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.ContractPresenter;
import com.evdetra.sdk.callback.PaymentCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class BindCardPresenterImpl extends BasePresenterImpl implements ContractPresenter {
    /**
     * Last SMS code given to verifyPayPassword; it is put into the bundle when a type-33 reply
     * reports that the code passed.
     */
    private String verifyCode;
    /**
     * Most recent type-20 quick-pay reply; each such event overwrites it.
     */
    private ResultQuickPay resultQuickPay;
    /**
     * Set only by a successful type-34 reply; until then it is null, and verifyPayPassword sends
     * null.
     */
    private String uuid;
    private PaymentCallback view;
    public BindCardApi api;

    public BindCardPresenterImpl(PaymentCallback view) {
        this.view = view;
        api = new BindCardApi();
    }

    /**
     * Does nothing unless payAmount is non-empty and at least one of serviceCode, orderId or
     * cardId is given; for example, a null serviceCode, orderId -1 and cardId 5 still go on. An
     * empty password only shows a toast.
     */
    public final void quickPay2(String serviceCode, int orderId, String payAmount, int cardId, String payPassword) {
        if ((serviceCode != null || orderId != -1 || cardId != -1) && !StringUtil.isEmpty2(payAmount)) {
            if (StringUtil.isEmpty2(payPassword)) {
                ToastUtil.show(R.string.eju_please_input_pay_password_text);
            } else {
                api.quickPay(serviceCode, orderId, payAmount, cardId, payPassword);
            }
        }
    }

    /**
     * 校验快捷支付验证码是否正确
     */
    public final void checkQuicklyCode(String uuid, String verfiyCode) {
        // An empty code stops here with a hint toast, and no request is sent.
        if (StringUtil.isEmpty2(verfiyCode)) {
            ToastUtil.show(R.string.eju_bind_verify_code_hint);
            return;
        }

        api.checkQulcklyCode(uuid, verfiyCode);
    }

    /**
     * 校验绑卡验证码
     */
    public final void checkBindCode(String uuid, String verfiyCode) {
        // Unlike checkQuicklyCode, there is no emptiness check; the code is sent as given.
        api.checkBindCode(uuid, verfiyCode);
    }

    /**
     * Full-detail variant that forwards the card, identity and holder fields unchanged.
     */
    public final void sendBindCode(String bankNumber, String mobile, String cvn, String avl, String idType, String idNumber, String bankUserName, String userDesc) {
        api.sendBindCode(bankNumber, mobile, cvn, avl, idType, idNumber, bankUserName, userDesc);
    }

    /**
     * 发送绑卡验证码
     */
    public final void sendBindCode(String bankNumber, String mobile, String userDesc) {

        api.sendBindCode(bankNumber, mobile, userDesc);
    }


    /**
     * 校验短信验证码
     */
    public final void verifyPayPassword(String verifyCode) {
        if (StringUtil.isEmpty2(verifyCode)) {
            ToastUtil.showToast("请输入验证码");
        } else {
            // Stored before the request so that the type-33 handler can pass this same code on.
            this.verifyCode = verifyCode;
            // Sends the uuid field taken from the type-34 reply, not a parameter.
            api.verifyPayPwd4SMS(verifyCode, uuid);
        }
    }


    public final void onEvent(ClassEvent<BaseModel> event) {
        // Only responseCode "111" leads to any action; other quick-pay codes are ignored here.
        if (event.getType() == 20) {
            resultQuickPay = ((ResultQuickPay) event.getData());
            if (resultQuickPay.responseCode.equals("111")) {         //验证码
                // The message is the resource text followed by the mobile number after
                // StringUtil.maskMiddle.
                view.onErrorMessage(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_verify_phonemun_txt) + StringUtil.maskMiddle(resultQuickPay.getMobile()));
                view.onQuickPayResult(resultQuickPay);
                view.onFinish();
            }
        } else if (event.getType() == 16) {
            BaseModel baseModel = event.getData();
            if (baseModel != null) {
                // For page source 1626, the merged order is queried by VerifyPayCodeFragment's
                // orderId; any other source hands the response code and the view's retry count to
                // PayResultHandler.
                if (1626 == VerifyPayCodeFragment.pageSource) {
                    api.queryMerge(VerifyPayCodeFragment.orderId + "");
                } else {
                    // The handler's retryCount is set to 3 before every handling call in this
                    // method.
                    PayResultHandler.getInstance().retryCount = 3;
                    PayResultHandler.getInstance().handleCallbackResult(baseModel.responseCode, view.getRetryCount(), "quickPay");
                }
            }
        } else if (event.getType() == 15) {
            //查询订单状态回调
            if (1626 == VerifyPayCodeFragment.pageSource) {
                PayResultHandler.getInstance().retryCount = 3;
                // Source 1626 passes the fragment's orderId along with the result; the other
                // sources pass only the result.
                PayResultHandler.getInstance().handleOrderResultWithArg((RealResultPayOrder) event.getData(), VerifyPayCodeFragment.orderId);
            } else {
                PayResultHandler.getInstance().retryCount = 3;
                PayResultHandler.getInstance().handleOrderResult((RealResultPayOrder) event.getData());
            }
        } else if (event.getType() == 9) {

            BaseModel result = event.getData();
            // "000" means the card is bound, "channel121" only shows a toast, and any other code
            // goes to the view unchanged.
            if ("000".equals(result.responseCode)) {
                view.onBindSuccess();
            } else if (result.responseCode.equals("channel121")) {//错误验证码
                ToastUtil.showToast("验证码错误");
            } else {
                view.onModelResult(result);
            }
        } else if (event.getType() == 8) {
            ResultBindCard resultBindCard = (ResultBindCard) event.getData();
            // Only success is handled: the view gets the new card id and then finishes.
            if ("000".equals(resultBindCard.responseCode)) {
                view.onStatusChanged(resultBindCard.getCardId());
                view.onFinish();
            }
        } else if (event.getType() == 34) {

            ResultSetPsw resultSetPsw = (ResultSetPsw) event.getData();
            // On success, the returned uuid is kept for verifyPayPassword and for the type-33
            // handler.
            if ("000".equals(resultSetPsw.responseCode)) {

                uuid = resultSetPsw.getUuid();
                view.onErrorMessage("验证码已发送至" + StringUtil.maskMiddle(resultSetPsw.getMp()));
                view.onFinish();
            }
        } else if (event.getType() == 33) {
            // When the code passes, the page source, uuid and verifyCode stored earlier are
            // bundled for the set-password fragment.
            if (((ResultPayPwd4SMS) event.getData()).isPassVerify()) {

                Bundle bundle = new Bundle();
                bundle.putInt("page_source_param", VerifyPayCodeFragment.pageSource);
                bundle.putString("uuid", uuid);
                bundle.putString("verifyCode", verifyCode);

                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWord_Frament_Param, bundle);
            } else {
                ToastUtil.showToast("验证码错误");
            }
        } else if (event.getType() == 41) {
            ResultReSendBindCode data = (ResultReSendBindCode) event.getData();
            // Unlike the type-34 branch, onFinish runs before onErrorMessage, and the mobile
            // number is shown without masking.
            if (data.responseCode.equals("000")) {
                view.onFinish();
                view.onErrorMessage("绑定银行卡需要短信确认,\n验证码已发送到手机" + data.getMobile());
            }
        }
    }

    public final void reSendBindCode(int sendType) {
        api.reSendBindCode(sendType);
    }

    /**
     * Every override only calls the ApiRequester method of the same name; redeclaring the
     * protected ones here makes them reachable from the enclosing presenter, which shares this
     * package.
     */
    public final class BindCardApi extends ApiRequester {
        BindCardApi() {
        }

        @Override
        protected final void quickPay(String serviceCode, int orderId, String payAmount, int cardId, String payPassword) {
            super.quickPay(serviceCode, orderId, payAmount, cardId, payPassword);
        }

        @Override
        protected final void checkQulcklyCode(String uuid, String verfiyCode) {
            super.checkQulcklyCode(uuid, verfiyCode);
        }

        @Override
        protected final void checkBindCode(String uuid, String verfiyCode) {
            super.checkBindCode(uuid, verfiyCode);
        }

        @Override
        protected final void sendBindCode(String bankNumber, String mobile, String cvn, String avl, String idType, String idNumber, String bankUserName, String userDesc) {
            super.sendBindCode(bankNumber, mobile, cvn, avl, idType, idNumber, bankUserName, userDesc);
        }

        @Override
        protected final void sendBindCode(String bankNumber, String mobile, String userDesc) {
            super.sendBindCode(bankNumber, mobile, userDesc);
        }

        @Override
        public final void retrievePayPwd4SMS() {
            super.retrievePayPwd4SMS();
        }

        @Override
        public final void verifyPayPwd4SMS(String verifyCode, String uuid) {
            super.verifyPayPwd4SMS(verifyCode, uuid);
        }

        @Override
        protected final void queryMerge(String tradeId) {
            super.queryMerge(tradeId);
        }

        @Override
        protected final void reSendBindCode(int bindcard) {
            super.reSendBindCode(bindcard);
        }
    }
}
