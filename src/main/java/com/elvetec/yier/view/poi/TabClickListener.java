/*
 * Tab click handler that moves OrderList's pager to the position given at construction. Smooth
 * scrolling is off, so the page changes at once.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    private final OrderList tabHolder;

    private final int position;

    TabClickListener(OrderList orderList, int position) {
        this.tabHolder = orderList;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        OrderList orderList = this.tabHolder;
        int position = this.position;
        orderList.mViewPager.setCurrentItem(position, false);
    }
}
