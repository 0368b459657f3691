package com.elvetec.yier.view.poi;

import android.view.View;

final class TabClickListener2 implements View.OnClickListener {
    private final ProductListActivity$1 owner;
    private final int position;

    TabClickListener2(ProductListActivity$1 indicatorAdapter, int i) {
        owner = indicatorAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        ProductListActivity$1 indicatorAdapter = owner;
        int i = position;
        // The tab index is fixed at construction, so each tab always jumps to its own page.
        indicatorAdapter.this$0.mViewPager.setCurrentItem(i);
    }
}
