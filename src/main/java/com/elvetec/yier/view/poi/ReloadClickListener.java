/*
 * Click handler that calls PoiBaseActivity.openShop on every tap, ignoring which view was clicked.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    private final PoiBaseActivity activity;

    ReloadClickListener(PoiBaseActivity poiBaseActivity) {
        this.activity = poiBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openShop();
    }
}
