/*
 * Scrolls the activity's mRecycler back to the first position, but only when
 * ViewInflater.isDoubleTap returns true for this click; other clicks do nothing.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.ViewInflater;

final class ScrollToTopClickListener implements View.OnClickListener {
    private final PoiBaseActivity activity;

    @Override
    public final void onClick(View v) {
        PoiBaseActivity activity2 = this.activity;
        if (ViewInflater.isDoubleTap()) {
            activity2.mRecycler.scrollToPosition(0);
        }
    }

    ScrollToTopClickListener(PoiBaseActivity poiBaseActivity) {
        this.activity = poiBaseActivity;
    }
}
