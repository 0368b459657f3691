/*
 * Checks how a payment ended by asking the server for the merged order result, then reports the
 * outcome to EvdeTraCore and moves the UI on. handleCallbackResult starts the first query, and
 * handleOrderResult or handleOrderResultWithArg receive each query response. A "000" response
 * means success. A "111" response schedules another query one second later through a Handler while
 * retryCount is positive. Anything else counts as failure. The singleton's one retryCount is
 * shared by both handlers and both result methods, and the flow reads SelectPayFragment's static
 * orderId and pageSource.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.core.EvdeTraCore;
import com.evdetra.sdk.dialog.LoadingDialogManager;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.net.ApiRequester;

/**
 * Queries the merged order result after a payment and dispatches the outcome,
 * re-querying while the response code is "111" and retries are left.
 */
public class PayResultHandler {

    /**
     * Retry budget shared by both handlers. Each retry that fires takes one off, and a "111"
     * response schedules another retry only while the count is above zero. Starting at 5, and if
     * each response comes back here, up to five re-queries run about a second apart; a "111"
     * arriving once the count is 0 takes the failure branch.
     */
    public int retryCount = 5;

    private QueryMergeClient queryClient;

    /**
     * Re-queries the current order of SelectPayFragment
     */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs it, which is
        // the thread that first calls getInstance, so retries run there. orderId is read when the
        // message fires, so a change to SelectPayFragment.orderId during the one-second delay
        // changes which order is queried.
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryClient.queryMerge(SelectPayFragment.orderId + "");
            retryCount -= 1;
        }
    };

    /**
     * Re-queries the order id carried in arg1
     */
    private Handler delayedHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The order id travels in arg1, so this retry keeps querying the id given to
            // handleOrderResultWithArg instead of SelectPayFragment.orderId.
            queryClient.queryMerge(msg.arg1 + "");
            retryCount -= 1;
        }
    };

    private static PayResultHandler instance;

    /**
     * A single query client is created here and used by the first query and by every retry.
     */
    private PayResultHandler() {
        this.queryClient = new QueryMergeClient();
    }

    /**
     * Sends the queryMerge request
     */
    final  class QueryMergeClient extends ApiRequester {

        @Override
        protected final void queryMerge(String orderId) {
            super.queryMerge(orderId);
        }
    }

    /**
     * Thread safe Singleton pattern implementation
     */
    public static PayResultHandler getInstance() {
        // Locking on the class on every call stops two threads from each creating an instance with
        // its own retryCount and handlers.
        synchronized (PayResultHandler.class) {
            if (instance == null) {
                instance = new PayResultHandler();
            }
            return instance;
        }
    }

    //========================================================
    //  Callback methods for pay result handling
    //========================================================

    /**
     * Queries the order result on response code "000",
     * otherwise switches to the result page for status 1000 or 1002
     */
    public final void handleCallbackResult(String responseCode, int statusCode, String errMsg) {
        // Status 1000 or 1002 opens the result page with errMsg. Any other non-"000" callback is
        // dropped without changing the UI.
        if ("000".equals(responseCode)) {
            queryClient.queryMerge(SelectPayFragment.orderId + "");
        } else if (statusCode == 1002 || statusCode == 1000) {
            switchToResultPage(SelectPayFragment.pageSource, errMsg);
        }
    }

    /**
     * Packs the page source and message into a Bundle under page_source_param and pay_error_param,
     * then switches to the error fragment.
     */
    private static void switchToResultPage(int from, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_source_param", from);
        bundle.putString("pay_error_param", errorMsg);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Error_Frament_Param, bundle);
    }

    // ====================================================
    //  Callback logic for returned payment result
    // ====================================================

    /**
     * Handles the queryMerge result for the page source of SelectPayFragment
     */
    public final void handleOrderResult(RealResultPayOrder order) {

        // The loading dialog is dismissed first. Source 1000 then reports PAY_SUCCESS with the
        // merged query JSON, hides the keyboard and closes the activity. Source 1002 opens the
        // recharge result page. Any other source only loses the dialog.
        if (order != null && "000".equals(order.responseCode)) {
            LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).dismiss();
            if (SelectPayFragment.pageSource == 1000) {
                EvdeTraCore.getInstance().notifyResult(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode(),
                        order.responseMsg, DataManager.getInstance().getQueryMergeJson());
                KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
                EvdeTraManager.currentActivity.finish();
            } else if(SelectPayFragment.pageSource == 1002) {
                Bundle bundle = new Bundle();
                // RechargeResultFragment reads this key and shows the success amount after the
                // currency prefix.
                bundle.putString("recharge_amount_param", order.getSuccAmount().toString());
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RechargeResult_Fragment_Param, bundle);
            }
        } else if (order != null && "111".equals(order.responseCode) && retryCount > 0) {
            // Sends message 0 with a one-second delay. handleMessage ignores the message contents
            // and re-queries SelectPayFragment.orderId.
            handler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            //支付结果查询失败
            LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).dismiss();
            // Starts at -1, so a page source other than 1000 or 1002 still sends a notification,
            // with code -1.
            int payResultCode = -1;
            String errorMsg = order != null ? order.responseMsg : null;
            if (SelectPayFragment.pageSource == 1000) {
                payResultCode = EvdeTraResultCode.PAY_FAIL_CODE.getCode();
            } else if (SelectPayFragment.pageSource == 1002) {
                payResultCode = EvdeTraResultCode.RECHARGE_FAIL_CODE.getCode();
            }
            EvdeTraCore.getInstance().notifyResult(payResultCode, errorMsg,
                    DataManager.getInstance().getQueryMergeJson());
            switchToResultPage(SelectPayFragment.pageSource, "query_pay_param");
        }
    }

    /**
     * Handles logic with extra argument orderId
     */
    public final void handleOrderResultWithArg(RealResultPayOrder order, int orderId) {
        // Same success, retry and failure split as handleOrderResult. Here success always reports
        // PAY_SUCCESS and closes the activity whatever the page source, and failure reports
        // PAY_FAIL with a fixed message and closes the activity instead of switching pages.
        if (order != null && "000".equals(order.responseCode)) {
            LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).dismiss();
            EvdeTraCore.getInstance().notifyResult(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode(),
                    order.responseMsg, DataManager.getInstance().getQueryMergeJson());
            EvdeTraManager.currentActivity.finish();
        } else if (order != null && "111".equals(order.responseCode) && retryCount > 0) {
            // obtainMessage takes a Message from the pool. The orderId rides in arg1 so the retry
            // queries the same order.
            Message msg = delayedHandler.obtainMessage();
            msg.arg1 = orderId;
            delayedHandler.sendMessageDelayed(msg, 1000L);
        } else {
            LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).dismiss();
            EvdeTraCore.getInstance().notifyResult(EvdeTraResultCode.PAY_FAIL_CODE.getCode(), "支付失败",
                    DataManager.getInstance().getQueryMergeJson());
            EvdeTraManager.currentActivity.finish();
        }

    }
}
