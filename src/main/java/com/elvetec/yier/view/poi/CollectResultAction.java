/*
 * Handles the result of the add-wish request on the product detail screen. On success it sets the
 * collected icon (the night variant when ThemeHelper reports the night theme), marks the product
 * as wished, posts an EmptyMarkerP on RxBus, shows a toast and logs analytics. Any other result
 * only shows the failure toast.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.event.EmptyMarkerP;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class CollectResultAction implements Action1 {
    private final ProductDetailActivity activity;
    /**
     * The product id is captured at construction, so analytics report the id the request was made
     * for even if the activity's product is replaced later.
     */
    private final String productId;

    CollectResultAction(ProductDetailActivity productDetailActivity, String str) {
        this.activity = productDetailActivity;
        this.productId = str;
    }

    @Override
    public final void call(Object obj) {
        ProductDetailActivity productDetailActivity = this.activity;
        String str = this.productId;
        if (((ApiResult) obj).isSuccess()) {
            productDetailActivity.mIvCollect.setImageResource(ThemeHelper.isNightTheme() ? R.drawable.ic_collect_night : R.drawable.ic_collect);
            productDetailActivity.product.inWishes = true;
            RxBus.getInstance().post(new EmptyMarkerP());
            productDetailActivity.showShortToastRes(R.string.add_wish_success);
            AnalyticsTracker.trackEventWithDetails("商品", 16714249, new String[]{String.valueOf(str), "true"});
            // Returning here keeps the failure toast from following the success path.
            return;
        }
        productDetailActivity.showShortToastRes(R.string.add_wish_fail);
    }
}
