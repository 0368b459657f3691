/*
 * Moves the header pager to the position carried by a PosTypeEvent without a smooth scroll. Events
 * of any type other than 300 are ignored.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.event.PosTypeEvent;

final class PagerPositionHandler implements rx.functions.Action1 {
    private final ProductDetailAdapter.HeaderHolder holder;

    PagerPositionHandler(ProductDetailAdapter.HeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Object object) {
        PosTypeEvent event = (PosTypeEvent) object;
        if (event.type == 300) {
            holder.mPager.setCurrentItem(event.pos, false);
        }
    }
}
