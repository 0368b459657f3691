/*
 * Error path of the remove-from-wishes request. The error is cast to Throwable, the
 * remove_wish_fail toast is shown and the error is logged, while the collect icon and inWishes
 * stay as they were.
 */
package com.elvetec.yier.view.poi;

import android.util.Log;

import com.elvetec.yier.R;

/**
 * 删除心愿失败时的处理
 */
final class RemoveWishErrorHandler implements rx.functions.Action1 {
    private final ProductDetailActivity activity;

    RemoveWishErrorHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        Throwable t = (Throwable) object;
        ProductDetailActivity activity = this.activity;
        activity.showShortToastRes(R.string.remove_wish_fail);
        Log.e("TAG", "onClick: ", t);
    }
}
