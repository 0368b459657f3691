/*
 * Maps one product option to a TextView inflated from view_specifications_info against
 * holder.mFlow, sized full width with wrapped height. SpecificationAddHandler accepts such views
 * and adds them to mFlow.
 */
package com.elvetec.yier.view.poi;

import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.ViewInflater;

/**
 * 商品参数包装成TextView
 */
final class SpecificationInflateFunc implements rx.functions.Func1 {
    private final ProductDetailAdapter.ParameterHolder holder;

    SpecificationInflateFunc(ProductDetailAdapter.ParameterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call(Object object) {
        Prodcut.OptionsBean optionsBean = (Prodcut.OptionsBean) object;
        TextView textView = (TextView) ViewInflater.inflate(R.layout.view_specifications_info, holder.mFlow);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Example: name "Color" and value "Red" give "Color：Red", joined by a full-width colon. A
        // null field prints as "null".
        textView.setText(String.format("%s：%s", optionsBean.name, optionsBean.value));
        return textView;
    }
}
