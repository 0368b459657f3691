/*
 * Dials the service hotline from the product detail popup, records a "商品" analytics event with an
 * empty detail array, and then dismisses activity.popupWindow.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;

/**
 * 拨打客服热线并关闭弹窗
 */
final class ContactServiceClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    ContactServiceClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity activity = this.activity;
        Navigator.dialServiceHotline(activity);
        // DialogConfirmListener sends the same event number under the "订单" category.
        AnalyticsTracker.trackEventWithDetails("商品", 16714244, new String[0]);
        activity.popupWindow.dismiss();
    }
}
