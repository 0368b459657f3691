/*
 * Click handler for a suggestion tag. It searches the tag's text, puts that text into the search
 * field and moves the cursor to the end.
 */
package com.elvetec.yier.view.search;

import android.view.View;
import android.widget.TextView;

final class SuggestSelectListener implements View.OnClickListener {
    private final SearchActivity activity;
    private final TextView        textView;

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        String keyword = textView.getText().toString();
        activity.search(keyword);
        activity.mEtSearch.setText(keyword);
        // The selection index equals the keyword length, for example 4 for a four-character word,
        // which places the cursor after the last character; this must come after setText.
        activity.mEtSearch.setSelection(keyword.length());
    }

    SuggestSelectListener(SearchActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

}
