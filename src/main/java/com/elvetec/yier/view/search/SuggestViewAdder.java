/*
 * Rx Action1 that adds each emitted TextView to the activity's mSuggest container. It attaches a
 * SuggestSelectListener, so a tap searches the text and puts the cursor at its end.
 */
package com.elvetec.yier.view.search;

import android.widget.TextView;

import rx.functions.Action1;

final class SuggestViewAdder implements Action1 {

    private final SearchActivity activity;

    @Override
    public final void call(Object view) {
        SearchActivity activity = this.activity;
        final TextView textView = (TextView) view;
        activity.mSuggest.addView(textView);
        textView.setOnClickListener(new SuggestSelectListener(activity, textView));
    }

    SuggestViewAdder(SearchActivity activity) {
        this.activity = activity;
    }

}
