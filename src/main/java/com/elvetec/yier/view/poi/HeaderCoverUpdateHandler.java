/*
 * Swaps the first header image when a SKU selection event arrives. It uses the SKU's cover image
 * or, if there is none, the product cover. It then refreshes the pager adapter, when one exists,
 * and returns to page 0.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.event.SkuSelectionEvent;

final class HeaderCoverUpdateHandler implements rx.functions.Action1 {
    private final ProductDetailAdapter.HeaderHolder holder;

    HeaderCoverUpdateHandler(ProductDetailAdapter.HeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Object object) {
        SkuSelectionEvent event = (SkuSelectionEvent) object;
        ProductDetailAdapter.HeaderHolder adapter = this.holder;
        if (event.sku == null || TextUtils.isEmpty(event.sku.coverImage)) {
            // Slot 0 is replaced rather than inserted into, so images must already hold at least
            // one entry or remove(0) throws.
            adapter.images.remove(0);
            adapter.images.add(0, adapter.cover);
        } else {
            String sku = event.sku.coverImage;
            adapter.images.remove(0);
            adapter.images.add(0, sku);
        }

        if (adapter.pagerAdapter != null) {
            adapter.pagerAdapter.setImages(adapter.images);
            adapter.mPager.setCurrentItem(0);
        }
    }
}
