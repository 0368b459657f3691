/*
 * Rx Action1 that adds each emitted TextView to the activity's mSearch container. It also attaches
 * a SuggestClickListener, so tapping the tag searches its text.
 */
package com.elvetec.yier.view.search;

import android.widget.TextView;

import rx.functions.Action1;

final class HistoryViewAdder implements Action1 {

    private final SearchActivity activity;

    @Override
    public final void call(Object view) {
        SearchActivity activity = this.activity;
        // Items that are not TextViews throw ClassCastException.
        final TextView textView = (TextView) view;
        activity.mSearch.addView(textView);
        textView.setOnClickListener(new SuggestClickListener(activity, textView));
    }

    HistoryViewAdder(SearchActivity activity) {
        this.activity = activity;
    }

}
