/*
 * Click handler that calls the activity's onBackPressed, so any view using it behaves like the
 * system back key.
 */
package com.elvetec.yier.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final SupportActivity activity;

    BackClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
