/*
 * Click handler that calls the activity's onLoadFinished, but only when
 * ViewInflater.isClickAllowed returns true; otherwise the click does nothing.
 */
package com.elvetec.yier.base;

import android.view.View;

import com.elvetec.yier.util.ViewInflater;

final class CheckedClickListener implements View.OnClickListener {

    private final SupportActivity activity;

    CheckedClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ViewInflater.isClickAllowed()) {
            activity.onLoadFinished();
        }
    }
}
