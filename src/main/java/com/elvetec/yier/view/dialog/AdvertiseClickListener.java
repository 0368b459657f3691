/*
 * Handles a tap on a pop-up advertisement. It opens the ad's link, closes the dialog and records
 * an analytics event, using the dialog and advertisement captured at construction.
 */
package com.elvetec.yier.view.dialog;

import android.view.View;

import com.elvetec.yier.api.home.mode.Advertisement;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;

final class AdvertiseClickListener implements View.OnClickListener {

    private final AdvertiseDialog dialog;
    private final Advertisement advertisement;

    @Override
    public final void onClick(View view) {
        AdvertiseDialog dialog = this.dialog;
        Advertisement advertisement = this.advertisement;
        // The intent is resolved from the ad's url and title and started before the dialog is
        // dismissed.
        dialog.startActivity(Navigator.resolveLinkIntent(dialog.getContext(), advertisement.url, advertisement.title));
        dialog.dismiss();
        // The event label includes the url, so each clicked link is tracked on its own.
        AnalyticsTracker.trackEvent("弹窗广告", "跳转：" + advertisement.url);
    }

    AdvertiseClickListener(AdvertiseDialog dialog, Advertisement advertisement) {
        this.dialog = dialog;
        this.advertisement = advertisement;
    }
}
