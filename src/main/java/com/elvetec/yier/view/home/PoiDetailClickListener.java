/*
 * Sends the comment on the POI detail screen when its view is clicked.
 */
package com.elvetec.yier.view.home;

import android.view.View;

final class PoiDetailClickListener implements View.OnClickListener {
    private final PoiDetailSingleActivity activity;

    PoiDetailClickListener(PoiDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sendComment();
    }
}
