// Stand-in for Alipay's payment SDK (billing): no Alipay app or server is reachable, so every payment comes back cancelled and unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={Alipay is not available};result={}";
    }
}
