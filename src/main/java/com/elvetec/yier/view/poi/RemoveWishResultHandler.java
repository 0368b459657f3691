/*
 * Applies the server's answer to a remove-from-wishes request on ProductDetailActivity. A failed
 * ApiResult only shows the remove_wish_fail toast and leaves the icon and inWishes untouched, so
 * the product still counts as wished.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.EmptyMarkerP;

/**
 * 删除心愿结果的处理
 */
final class RemoveWishResultHandler implements rx.functions.Action1 {
    private final ProductDetailActivity activity;
    private final String productId;

    RemoveWishResultHandler(ProductDetailActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public final void call(Object object) {
        ApiResult result = (ApiResult) object;
        ProductDetailActivity activity = this.activity;
        String productId = this.productId;
        // On success local state follows the server: the uncollect icon for the current theme,
        // inWishes cleared, then EmptyMarkerP posted.
        if (result.isSuccess()) {
            if (ThemeHelper.isNightTheme()) {
                activity.mIvCollect.setImageResource(R.drawable.ic_uncollect_night);
            } else {
                activity.mIvCollect.setImageResource(R.drawable.ic_uncollect);
            }
            activity.product.inWishes = false;
            RxBus.getInstance().post(new EmptyMarkerP());
            activity.showShortToastRes(R.string.remove_wish_success);
            // The detail array carries the constructor's product id and "false"; for example, id
            // "42" sends ["42", "false"]. A null productId becomes "null" through String.valueOf.
            AnalyticsTracker.trackEventWithDetails("商品", 16714249, new String[]{String.valueOf(productId), "false"});
        } else {
            activity.showShortToastRes(R.string.remove_wish_fail);
        }
    }
}
