/*
 * Click handler that opens the author list screen from the context of the TitleDescHolder it was
 * built with; the clicked view is ignored.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class AuthorListClickListener implements View.OnClickListener {
    final TitleDescHolder holder;

    AuthorListClickListener(TitleDescHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openAuthorList(holder.getContext());
    }
}
