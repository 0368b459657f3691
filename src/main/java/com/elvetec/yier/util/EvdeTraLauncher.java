/*
 * Starts a payment through the EvdeTra SDK. The signed body arrives Base64-encoded and is decoded
 * to a string. A PaymentResultCallback holding the order ids, order data and retry flag is
 * registered as the SDK's result listener. Then the SDK's pay-method selection opens with the
 * decoded body and the signature.
 */
package com.elvetec.yier.util;

import android.content.Context;
import android.util.Base64;

import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.usercenter.SignedBody;
import com.evdetra.sdk.EvdeTraManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public final class EvdeTraLauncher {

    public static void startPayment(Context context,
            SignedBody signedBody,
            List<String> orderIdList,
            boolean shouldCommitOrder,
            DetailOrderList data) {
        try {
            byte[] byteBody = Base64.decode(signedBody.body, Base64.DEFAULT);
            String body = new String(byteBody);

            com.evdetra.sdk.utils.LogUtil.logError("EvdeTraSDK", "body:" + body);

            // Registered before startSelectPay so that the SDK already has a listener when the
            // payment flow opens.
            EvdeTraManager.getInstance()
                         .setEvdeTraResult(new PaymentResultCallback(orderIdList, context, data, shouldCommitOrder));

            // select pay
            EvdeTraManager.getInstance()
                         .startSelectPay(context, body, signedBody.sign, "day_time_stl");
        } catch (Exception e) {
            // Any failure, including a malformed Base64 body, is printed and reported to Bugly
            // rather than thrown, so the caller gets no signal that payment did not start.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
