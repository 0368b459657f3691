/*
 * Increases the selected SKU's quantity by one when its plus control is clicked.
 */
package com.elvetec.yier.view;

import android.view.View;

import com.elvetec.yier.api.product.mode.Prodcut;

final class CountControlIncreaseClickListener implements View.OnClickListener {
    private final CountControlLayout layout;
    private final Prodcut.SkusBean sku;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Caps the quantity at stock. With stock 5, a count of 4 becomes 5 and a count of 5 stays
        // unchanged.
        if (sku.count < sku.stock) {
            layout.setCount(sku.count + 1);
        }
    }

    CountControlIncreaseClickListener(CountControlLayout countControlLayout, Prodcut.SkusBean skusBean) {
        layout = countControlLayout;
        sku = skusBean;
    }
}
