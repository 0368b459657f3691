/*
 * Runs the quick-pay step. sendSmsCode validates the input, keeps it in a shared Bundle and sends
 * a quickPay request. The type-20 event carries the outcome and either hands it to
 * PayResultHandler, opens pay code verification, or clears the password on the view. The type-15
 * event passes an order result straight to PayResultHandler. Both handler paths first reset its
 * retryCount to 3.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayResultHandler;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.SmsPresenter;
import com.evdetra.sdk.callback.RetryCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class QuickPayPresenter extends BasePresenterImpl implements SmsPresenter {
    private RetryCallback view;
    ResultQuickPay quickPayResult;
    private QuickPayApi apiClient;
    Bundle bundle;

    public QuickPayPresenter(RetryCallback view) {
        this.view = view;
        apiClient = new QuickPayApi();
        bundle = new Bundle();
    }

    @Override
    public void sendSmsCode(String service, int orderId, String payAmount, int cardId, String payPassword) {
        // needs at least one of service, order or card, and an amount
        if ((service != null || orderId != -1 || cardId != -1) && !StringUtil.isEmpty2(payAmount)) {
            // If the outer check fails, the call returns with no message. An empty password shows
            // a prompt and sends nothing.
            if (StringUtil.isEmpty2(payPassword)) {
                ToastUtil.show(R.string.eju_please_input_pay_password_text);
            } else {
                // These values stay in the bundle that is later passed to the code verification
                // fragment when the response is 111.
                bundle.putString("service", service);
                bundle.putInt("orderId", orderId);
                bundle.putString("payAmount", payAmount);
                bundle.putInt("cardId", cardId);
                bundle.putString("payPassword", payPassword);
                apiClient.quickPay(service, orderId, payAmount, cardId, payPassword);
            }
        }
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (event.getType() == 20) {
            quickPayResult = (ResultQuickPay) event.getData();
            // Three outcomes by response code. 000 goes to PayResultHandler with the view's retry
            // count, 111 calls onRetry and opens the pay code verification fragment, and any other
            // code only clears the entered password.
            if (quickPayResult.responseCode.equals("000")) {
                PayResultHandler.getInstance().retryCount = 3;
                PayResultHandler.getInstance().handleCallbackResult(quickPayResult.responseCode,view.getRetryCount(),"quickPay");

            } else if (quickPayResult.responseCode.equals("111")) {
                view.onRetry();
                // Both puts use page_source_param, so the retry count is overwritten and the
                // fragment receives VerifyPay_Fragment_Param under that key.
                bundle.putInt("page_source_param", view.getRetryCount());
                bundle.putParcelable("resultQuickPay", quickPayResult);
                bundle.putInt("page_source_param", FragmentManagerFactory.VerifyPay_Fragment_Param);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
            } else {
                view.cleanPassWord();
            }
        } else if (event.getType() == 15) {
            // retryCount is reset before the hand-off, as on the 000 path above.
            PayResultHandler.getInstance().retryCount = 3;
            PayResultHandler.getInstance().handleOrderResult((RealResultPayOrder) event.getData());
        }
    }

    final class QuickPayApi extends ApiRequester {
        @Override
        protected void quickPay(final String service, final int orderId, final String payAmount,
                               final int cardId, final String payPassword) {
            // The overrides only delegate to ApiRequester. Declaring the protected methods in this
            // package makes them callable from the outer presenter.
            super.quickPay(service, orderId, payAmount, cardId, payPassword);
        }

        @Override
        protected void checkQulcklyCode(String uuid, String verifyCode) {
            super.checkQulcklyCode(uuid, verifyCode);
        }
    }
}
