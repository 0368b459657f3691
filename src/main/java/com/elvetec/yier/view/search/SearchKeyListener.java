/*
 * Key listener that passes every key event to SearchActivity.handleSearchKey and returns its
 * result, so that method decides whether the event is consumed.
 */
package com.elvetec.yier.view.search;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {

    private final SearchActivity activity;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        SearchActivity activity = this.activity;
        return activity.handleSearchKey(event);
    }

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

}
