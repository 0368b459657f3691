package com.elvetec.yier.view.widget;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailOrder;

/**
 * Lowers the item's count by one, never below 1.
 */
final class SubtractCountClickListener implements View.OnClickListener {
    private final OrderCountControlLayout layout;
    private final DetailOrder.ItemsBean item;

    SubtractCountClickListener(OrderCountControlLayout layout, DetailOrder.ItemsBean item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        layout.setCount(item.sortOrder - 1);
    }
}
