package com.elvetec.yier.view.widget;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;

/**
 * Raises the item's count by one, up to its remaining quantity.
 */
final class AddCountClickListener implements View.OnClickListener {
    private final OrderCountControlLayout layout;
    private final DetailOrder.ItemsBean item;

    AddCountClickListener(OrderCountControlLayout layout, DetailOrder.ItemsBean item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        layout.setCount(item.sortOrder + 1);
    }
}
