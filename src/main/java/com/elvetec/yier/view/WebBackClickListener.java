/*
 * Opens the web activity's share dialog when the view this listener is attached to is clicked.
 */
package com.elvetec.yier.view;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
    private final WebActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.showShareDialog();
    }

    WebBackClickListener(WebActivity webActivity) {
        activity = webActivity;
    }
}
