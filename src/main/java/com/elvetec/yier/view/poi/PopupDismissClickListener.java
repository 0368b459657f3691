/*
 * Handles a click inside a popup on PoiFullScreenActivity. It dismisses the popup and then opens
 * the share dialog, so the popup is gone before the dialog appears.
 */
package com.elvetec.yier.view.poi;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
    private final PoiFullScreenActivity activity;
    private final PopupWindow window;

    PopupDismissClickListener(PoiFullScreenActivity poiFullScreenActivity, PopupWindow popupWindow) {
        this.activity = poiFullScreenActivity;
        this.window = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        PoiFullScreenActivity poiFullScreenActivity = this.activity;
        PopupWindow popupWindow = this.window;
        popupWindow.dismiss();
        poiFullScreenActivity.showShareDialog();
    }
}
