/*
 * Expands the product description in place. It marks the holder expanded, hides the arrow, and
 * lifts the line limit by setting maxLines to Integer.MAX_VALUE; nothing here collapses it again.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class ExpandDescriptionClickListener implements View.OnClickListener {
    private final ProductDetailAdapter.IntroduceHolder holder;

    ExpandDescriptionClickListener(ProductDetailAdapter.IntroduceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailAdapter.IntroduceHolder holder = this.holder;
        holder.expanded = true;
        holder.mArrowContainer.setVisibility(View.GONE);
        holder.mDes.setMaxLines(Integer.MAX_VALUE);
    }
}
