/*
 * Each tab gets its own listener holding its index, and a tap selects that page in the activity's
 * ViewPager. For example, the listener built with 2 shows page 2.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class ProductListTabClickListener implements View.OnClickListener {
    private final ProductListActivity owner;
    private final int position;

    ProductListTabClickListener(ProductListActivity activity, int i) {
        owner = activity;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        ProductListActivity activity = owner;
        int i = position;
        activity.mViewPager.setCurrentItem(i);
    }
}
