/*
 * Decreases the selected SKU's quantity by one when its minus control is clicked.
 */
package com.elvetec.yier.view;

import android.view.View;

import com.elvetec.yier.api.product.mode.Prodcut;

final class CountControlDecreaseClickListener implements View.OnClickListener {
    private final CountControlLayout layout;
    private final Prodcut.SkusBean sku;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Keeps the quantity at one or more. At a count of 1 a click does nothing, and at a count
        // of 3 it sets 2.
        if (sku.count > 1) {
            layout.setCount(sku.count - 1);
        }
    }

    CountControlDecreaseClickListener(CountControlLayout countControlLayout, Prodcut.SkusBean skusBean) {
        layout = countControlLayout;
        sku = skusBean;
    }
}
