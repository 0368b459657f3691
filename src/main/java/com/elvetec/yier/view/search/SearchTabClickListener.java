/*
 * Click handler for a search tab. It switches the activity's ViewPager to the page index fixed at
 * construction, then hides the keyboard.
 */
package com.elvetec.yier.view.search;

import android.view.View;

final class SearchTabClickListener implements View.OnClickListener {

    private final SearchActivity outer;
    private final int index;

    @Override
    public final void onClick(View view) {
        SearchActivity outer = this.outer;
        int index = this.index;
        outer.mViewPager.setCurrentItem(index);
        outer.hideKeyboard();
    }

    SearchTabClickListener(SearchActivity outer, int index) {
        this.outer = outer;
        this.index = index;
    }
}
