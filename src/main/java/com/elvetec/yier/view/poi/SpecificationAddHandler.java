/*
 * Appends each TextView it receives, such as those SpecificationInflateFunc returns, to
 * holder.mFlow in arrival order.
 */
package com.elvetec.yier.view.poi;

import android.widget.TextView;

/**
 * 添加到容器
 */
final class SpecificationAddHandler implements rx.functions.Action1 {
    private final ProductDetailAdapter.ParameterHolder holder;

    SpecificationAddHandler(ProductDetailAdapter.ParameterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Object object) {
        TextView textView = (TextView) object;
        holder.mFlow.addView(textView);
    }
}
