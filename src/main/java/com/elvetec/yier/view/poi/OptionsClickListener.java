/*
 * Opens the product confirm screen for the options row. It passes the holder's current product,
 * which OptionsSelectedHandler replaces on selection events, together with true and the buy
 * container view.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class OptionsClickListener implements View.OnClickListener {
    private final ProductDetailAdapter.NewAvailableOptionsHolder holder;

    OptionsClickListener(ProductDetailAdapter.NewAvailableOptionsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailAdapter.NewAvailableOptionsHolder holder = this.holder;
        Navigator.openProductConfirm(holder.itemView.getContext(), holder.product, true, holder.mBuyContainer);
    }
}
