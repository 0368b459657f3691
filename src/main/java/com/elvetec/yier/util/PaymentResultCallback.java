/*
 * Receives the EvdeTra SDK's payment outcome and routes the user from it. Every result first posts
 * an EmptyMarkerM event on RxBus. Success opens the pay-result screen and records the purchase
 * with AnalyticsTracker. Failure reports an ApiException carrying the code to Bugly and opens the
 * order detail or the order list. The order ids, Context, order data and retry flag are fixed when
 * EvdeTraLauncher builds the callback.
 */
package com.elvetec.yier.util;

import android.content.Context;

import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.event.EmptyMarkerM;
import com.elvetec.yier.event.RxBus;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IEvdeTraResult;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

final class PaymentResultCallback implements IEvdeTraResult {

    /**
     * Raw list; an element is cast to String when a single order id is passed on.
     */
    private final List orderIds;
    private final Context context;
    private final DetailOrderList orderList;
    /**
     * Checked only on failure with exactly one order; when false, no screen is opened.
     */
    private final boolean retryEnabled;

    @Override
    public final void callResult(int code, String msg, String data) {
            List orderIds = this.orderIds;
            Context context = this.context;
            DetailOrderList orderList = this.orderList;
            boolean retryEnabled = this.retryEnabled;
            com.evdetra.sdk.utils.LogUtil.logError("EvdeTraSDK", "code: " + code);
            com.evdetra.sdk.utils.LogUtil.logError("EvdeTraSDK", "msg: " + msg);
            Logger.json(data);

            RxBus.getInstance().post(new EmptyMarkerM());

            if (code == EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()) { //支付成功
                // With exactly one order the result screen gets that order's id; with several or
                // none it gets null.
                if (orderIds.size() == 1) {
                    Navigator.openPayResult(context, (String) orderIds.get(0));
                } else {
                    Navigator.openPayResult(context, null);
                }

                AnalyticsTracker.trackPurchase(orderList);

                com.evdetra.sdk.utils.LogUtil.logError("EvdeTraSDK", "commitOrder: 支付成功");
            } else {
                com.evdetra.sdk.utils.LogUtil.logError("EvdeTraSDK", "commitOrder: 支付失败错误码：" + code);

                CrashReport.postCatchedException(new ApiException(code, "支付异常"));

                // Example: a failed payment for ids [a] with retryEnabled true opens the detail of
                // a; for [a, b] it opens the order list with 1, whatever the flag.
                if (orderIds.size() == 1) {
                    if (retryEnabled) {
                        Navigator.openOrderDetail(context, (String) orderIds.get(0));
                    }
                } else {
                    Navigator.openOrderList(context, 1);
                }
            }
        }

    PaymentResultCallback(List orderIds, Context context, DetailOrderList orderList, boolean retryEnabled) {
        this.orderIds = orderIds;
        this.context = context;
        this.orderList = orderList;
        this.retryEnabled = retryEnabled;
    }
}
