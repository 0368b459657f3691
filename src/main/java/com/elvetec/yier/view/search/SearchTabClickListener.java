package com.elvetec.yier.view.search;

import android.view.View;

/**
 * The tab index is fixed at construction. A tap switches the pager to that tab and hides the
 * keyboard.
 */
final class SearchTabClickListener implements View.OnClickListener {

    private final SearchActivity$2 outer;
    private final int index;

    @Override
    public final void onClick(View view) {
        SearchActivity$2 outer = this.outer;
        int index = this.index;
        outer.this$0.mViewPager.setCurrentItem(index);
        outer.this$0.hideKeyboard();
    }

    SearchTabClickListener(SearchActivity$2 outer, int index) {
        this.outer = outer;
        this.index = index;
    }
}
