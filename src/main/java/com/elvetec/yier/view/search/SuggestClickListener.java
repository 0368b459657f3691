/*
 * Click handler for a history tag. It reads the tag's current text, runs SearchActivity.search
 * with it, then writes the same text into the search field.
 */
package com.elvetec.yier.view.search;

import android.view.View;
import android.widget.TextView;

final class SuggestClickListener implements View.OnClickListener {
    private final SearchActivity activity;
    private final TextView        textView;

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        // The text is read at click time rather than at construction, so the tag's current text is
        // what gets searched.
        String keyword = textView.getText().toString();
        activity.search(keyword);
        activity.mEtSearch.setText(keyword);
    }

    SuggestClickListener(SearchActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

}
