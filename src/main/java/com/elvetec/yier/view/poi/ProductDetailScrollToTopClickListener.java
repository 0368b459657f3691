package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.ViewInflater;

/**
 * 跳转首行
 */
final class ProductDetailScrollToTopClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    ProductDetailScrollToTopClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity activity = this.activity;
        // Only a double tap scrolls back to the first row; a single tap does nothing.
        if (ViewInflater.isDoubleTap()) {
            activity.mRecycler.scrollToPosition(0);
        }
    }
}
