/*
 * Handles a failed add-to-wishes request on ProductDetailActivity. The error object is cast to
 * Throwable, the add_wish_fail toast is shown, and the error with its stack trace is logged under
 * the "TAG" tag.
 */
package com.elvetec.yier.view.poi;

import android.util.Log;

import com.elvetec.yier.R;

/**
 * 添加心愿失败时的处理
 */
final class AddWishErrorHandler implements rx.functions.Action1 {
    private final ProductDetailActivity activity;

    AddWishErrorHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        Throwable t = (Throwable) object;
        ProductDetailActivity activity = this.activity;
        activity.showShortToastRes(R.string.add_wish_fail);
        Log.e("TAG", "onClick: ", t);
    }
}
