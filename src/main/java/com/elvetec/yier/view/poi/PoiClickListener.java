/*
 * Reads shop.poiIds at tap time to decide where the shop row leads.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.Navigator;

import java.util.List;

/**
 * 打开关联的poi：多个时进入列表，单个时进入详情
 */
final class PoiClickListener implements View.OnClickListener {
    private final ProductDetailAdapter.PoiHolder holder;

    PoiClickListener(ProductDetailAdapter.PoiHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailAdapter.PoiHolder adapter = this.holder;
        List<Integer> list = adapter.shop.poiIds;
        // Example: [7] opens the place detail for 7, while [7, 9] opens the shop's product list at
        // index 0. A null or empty list does nothing.
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1) {
                Navigator.openProductList(adapter.itemView.getContext(), adapter.shop, 0);
            } else {
                Navigator.openPoiDetail(adapter.itemView.getContext(), list.get(0));
            }
        }
    }
}
