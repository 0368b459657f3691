/*
 * Click handler on SearchActivity: it hides the soft keyboard first, then opens the capture-scan
 * screen through Navigator.
 */
package com.elvetec.yier.view.search;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class SearchButtonClickListener implements View.OnClickListener {

    private final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        activity.hideKeyboard();
        Navigator.openCaptureScan(activity);
    }

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
