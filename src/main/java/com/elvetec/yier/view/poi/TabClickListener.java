package com.elvetec.yier.view.poi;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    private final OrderListTabHolder tabHolder;

    private final int position;

    TabClickListener(OrderListTabHolder tabHolder, int position) {
        this.tabHolder = tabHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        OrderListTabHolder tabHolder = this.tabHolder;
        int position = this.position;
        // false jumps straight to the tab without a smooth scroll; position is fixed at
        // construction.
        tabHolder.orderList.mViewPager.setCurrentItem(position, false);
    }
}
