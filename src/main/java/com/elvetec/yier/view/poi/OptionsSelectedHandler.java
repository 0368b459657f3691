/*
 * Applies a SKU selection event to the options row. It copies the selected tags, and any new
 * product, onto the holder. It then shows either the chosen values or the unselected names,
 * mirrors the choice onto the product, and rebinds the price and promotion banner.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.R;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.event.SkuSelectionEvent;

final class OptionsSelectedHandler implements rx.functions.Action1 {
    private final ProductDetailAdapter.NewAvailableOptionsHolder holder;

    OptionsSelectedHandler(ProductDetailAdapter.NewAvailableOptionsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Object object) {
        ProductDetailAdapter.NewAvailableOptionsHolder adapter = this.holder;
        SkuSelectionEvent event = (SkuSelectionEvent) object;
        adapter.selectedValues = event.tags;
        // A null product in the event keeps the previous one, so holder.product must already be
        // set.
        if (event.product != null) {
            adapter.product = event.product;
        }

        String s;
        // Example: tags ["Red","L"] show "Red,L" and set names and selectedSku on the product.
        // Null or empty tags show selectedNames joined by commas and clear both fields.
        if (adapter.selectedValues != null && !adapter.selectedValues.isEmpty()) {
            adapter.mHint.setText(R.string.hint_selected);
            s = TextUtils.join(",", adapter.selectedValues);
            adapter.mProperty.setText(s);
            adapter.product.names = adapter.selectedValues;
            adapter.product.selectedSku = event.sku;
        } else {
            s = TextUtils.join(",", adapter.selectedNames);
            adapter.mProperty.setText(s);
            adapter.mHint.setText(R.string.hint_unselect);
            adapter.product.names = null;
            adapter.product.selectedSku = null;
        }

        PriceViewBinder.bindPromotionBanner(adapter.mPrice, adapter.mDName, adapter.mDLabel, adapter.mDPrice, adapter.mContainer, adapter.product.promotion, adapter.product);
    }
}
