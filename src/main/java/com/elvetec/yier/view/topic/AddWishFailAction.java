/*
 * Error callback for the add-wish request. It shows the add-wish failure toast, using the collect
 * toggle's context, and logs the throwable. The toggle and the product's wished flag are left as
 * they were.
 */
package com.elvetec.yier.view.topic;

import android.util.Log;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;

import rx.functions.Action1;

final class AddWishFailAction implements Action1 {
    private final TopicDetailAdapter.ProductHolder holder;

    AddWishFailAction(TopicDetailAdapter.ProductHolder productHolder) {
        this.holder = productHolder;
    }

    @Override
    public final void call(Object obj) {
        TopicDetailAdapter.ProductHolder productHolder = this.holder;
        Throwable throwable = (Throwable) obj;
        ToastUtils.show(productHolder.mCollect.getContext(), R.string.add_wish_fail);
        Log.e("TAG", "onClick: ", throwable);
    }
}
