/*
 * Error handler for the server lookup of a scanned code; it casts the emitted value to Throwable
 * and passes it to CaptureActivity's handleError.
 */
package com.elvetec.yier.view.zxing.view;

import rx.functions.Action1;

final class ScanErrorListener implements Action1 {

    private final CaptureActivity captureCallback;

    ScanErrorListener(CaptureActivity captureCallback) {
        this.captureCallback = captureCallback;
    }

    @Override
    public void call(Object o) {
        captureCallback.handleError((Throwable) o);
    }
}
