/*
 * Success handler for the server lookup of a scanned code. It opens the url from the returned
 * HomeLink through Navigator. It then fills the result intent with the bundle built in onScanned
 * and finishes CaptureActivity with RESULT_OK.
 */
package com.elvetec.yier.view.zxing.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvetec.yier.api.home.mode.HomeLink;
import com.elvetec.yier.util.Navigator;

import rx.functions.Action1;

final class ScanResultSuccessListener implements Action1 {

    private final CaptureActivity captureCallback;
    private final Intent resultIntent;
    private final Bundle resultBundle;

    ScanResultSuccessListener(CaptureActivity captureCallback, Intent resultIntent, Bundle resultBundle) {
        this.captureCallback = captureCallback;
        this.resultIntent = resultIntent;
        this.resultBundle = resultBundle;
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a HomeLink, or this cast throws.
        HomeLink info = (HomeLink) o;
        Navigator.openLink(captureCallback, info.url, "");
        resultIntent.putExtras(resultBundle);
        captureCallback.setResult(Activity.RESULT_OK, resultIntent);
        captureCallback.finish();
    }
}
