/*
 * Opens the image detail screen when a header image is tapped, passing the pager, the whole image
 * list and the tapped position. The 300 it passes is the same type value that PagerPositionHandler
 * accepts.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.indicator.ImagePagerAdapter;

final class IndicatorPageChangeListener implements ImagePagerAdapter.OnPageClickListener {
    private final ProductDetailAdapter.HeaderHolder holder;

    IndicatorPageChangeListener(ProductDetailAdapter.HeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPageClick(int position) {
        ProductDetailAdapter.HeaderHolder holder = this.holder;
        Navigator.openImageDetail(holder.mPager.getContext(), holder.mPager, 
            holder.images, position, 300);
    }
}
